// Stand-in for Kotlin's Function0 under its obfuscated name.
package unnamed;

public interface Action {
    Object invoke();
}

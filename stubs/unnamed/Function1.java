// Stand-in for Kotlin's Function1 under its obfuscated name.
package unnamed;

public interface Function1 {
    Object invoke(Object p1);
}

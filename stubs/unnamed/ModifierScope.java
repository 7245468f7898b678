// Stand-in for Kotlin's Function2 under its obfuscated name.
package unnamed;

public interface ModifierScope {
    Object invoke(Object p1, Object p2);
}

// Stand-in for Kotlin's Function3 under its obfuscated name.
package unnamed;

public interface TernaryFunction {
    Object invoke(Object p1, Object p2, Object p3);
}

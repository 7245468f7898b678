// Stand-in for Kotlin's Pair under its obfuscated name; the app reads first and second as fields.
package unnamed;

public final class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}

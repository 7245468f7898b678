// Stand-in for Kotlin's Triple under its obfuscated name; the app reads its three fields.
package unnamed;

public final class EventLabels {
    public final Object first;
    public final Object second;
    public final Object third;

    public EventLabels(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

/*
 * Keeps the snapshot it was built with as initial and a replaceable current snapshot, both equal
 * at first.
 */
package unnamed;

public final class ValueHistory {
    public Snapshot current;
    public final Snapshot initial;

    public ValueHistory(Snapshot snapshot) {
        this.initial = snapshot;
        this.current = snapshot;
    }
}

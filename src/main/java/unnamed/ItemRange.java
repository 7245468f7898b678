/*
 * Describes a run of items from a source, beginning at startIndex. The constructor passes a
 * negative start or a size below one to Preconditions.fail.
 */
package unnamed;

public final class ItemRange {
    public final int size;
    public final ItemSource source;
    public final int startIndex;

    public ItemRange(int i, int i2, ItemSource itemSource) {
        this.startIndex = i;
        this.size = i2;
        this.source = itemSource;
        if (i < 0) {
            Preconditions.fail("startIndex should be >= 0");
        }
        if (i2 <= 0) {
            Preconditions.fail("size should be > 0");
        }
    }
}

/*
 * Value wrapper for a pair of ints packed into one long. The first is read back from the high 32
 * bits and the second from the low 32 bits. Equality and hashing use only that long.
 */
package unnamed;

public final class TextRange {
    public static final int stable = 0;
    public static final long zero = MathUtils.pack(0, 0);
    public final long packed;

    public TextRange(long j) {
        this.packed = j;
    }

    /**
     * Returns the smaller half. For example, a high half of 5 and a low half of 2 gives 2.
     */
    public static final int minOffset(long j) {
        return Math.min((int) (j >> 32), (int) (j & 4294967295L));
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TextRange)) {
            return false;
        }
        if (this.packed == ((TextRange) obj).packed) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        long j = this.packed;
        // Prints the halves in packed order, high first.
        return "TextRange(" + ((int) (j >> 32)) + ", " + ((int) (j & 4294967295L)) + ")";
    }
}

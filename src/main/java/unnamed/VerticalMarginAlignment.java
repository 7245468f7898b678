/*
 * Positions an item of a given size within the space held in the low 32 bits of a packed
 * constraints value. The item is kept at least a margin away from both ends, unless the item and
 * both margins do not fit, in which case it is centered.
 */
package unnamed;

public final class VerticalMarginAlignment implements VerticalArrangement {

    public final Alignment alignment;
    public final int margin;

    public VerticalMarginAlignment(Alignment alignment, int margin) {
        this.alignment = alignment;
        this.margin = margin;
    }

    @Override
    public final int arrange(MeasureScope scope, long constraints, int size) {
        final int space = (int) (constraints & 0xFFFFFFFFL);
        // Example: with space 100 and margin 10, size 90 is at least 80, so it is centered at
        // round(10 / 2) = 5; size 40 uses the alignment result clamped to [10, 50].
        if (size >= space - margin * 2) {
            return Math.round((space - size) / 2f * 1);
        }
        return MathKt.coerceIn(
                alignment.align(size, space), margin, space - margin - size
        );
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VerticalMarginAlignment)) {
            return false;
        }
        VerticalMarginAlignment other = (VerticalMarginAlignment) o;
        return alignment.equals(other.alignment) &&
                margin == other.margin;
    }

    @Override
    public final int hashCode() {
        // Combines the alignment's bias hash and the margin as bias * 31 + margin.
        return Float.hashCode(alignment.bias) * 31 + Integer.hashCode(margin);
    }

    @Override
    public final String toString() {
        return "Vertical(alignment=" + alignment + ", margin=" + margin + ")";
    }
}

/*
 * Computes the horizontal offset for content placed inside a given width, with equality and
 * hashing based on the alignment alone.
 */
package unnamed;

public final class HorizontalPlacement implements PositionReader {
    public final HorizontalAlignment alignment;

    public HorizontalPlacement(HorizontalAlignment alignment) {
        this.alignment = alignment;
    }

    @Override
    public final int read(AnchorBounds scope, long size, int width, Direction direction) {
        // The upper 32 bits of the packed size hold the available width.
        int fullWidth = (int)(size >> 32);
        // Content at least as wide as the space is centred and may get a negative offset, e.g.
        // full width 100 and content 120 give round(-20 / 2) = -10.
        if (width >= fullWidth) {
            float dir = direction == Direction.Ltr ? 0.0f : -0.0f;
            return Math.round(((float)(fullWidth - width) / 2.0f) * (1.0f + dir));
        }
        // Otherwise the aligned offset is clamped so the content stays inside, e.g. width 40 in
        // 100 allows offsets 0 to 60.
        return RangeUtils.coerceIn(this.alignment.align(width, fullWidth, direction), 0, fullWidth - width);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HorizontalPlacement)) return false;
        HorizontalPlacement horizontalPlacement = (HorizontalPlacement)other;
        if (!this.alignment.equals(horizontalPlacement.alignment)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        float n = this.alignment.bias;
        int n2 = Float.hashCode(n);
        // The margin is always 0, so it adds a constant term, matching the margin shown by
        // toString.
        return n2 * 31 + Integer.hashCode(0);
    }

    @Override
    public final String toString() {
        return "Horizontal(alignment=" + this.alignment + ", margin=0)";
    }
}

/*
 * Describes a size-modifier node by a packed size value and a style. create builds a new node from
 * them, and update rewrites an existing node in place. equals and hashCode let two elements with
 * equal size bits and equal styles count as the same.
 */
package unnamed;

final class SizedNodeElement extends ModifierNodeElement {

    public final long size;
    public final StyleData style;

    public SizedNodeElement(long size, StyleData style) {
        this.size = size;
        this.style = style;
    }

    @Override
    public final ModifierNode create() {
        final SizeModifierNode node = new SizeModifierNode();
        node.size = size;
        node.style = style;
        // both 32-bit halves hold the bits of Float.NaN, i.e. an unspecified size
        node.defaultSize = 9205357640488583168L;
        return node;
    }

    @Override
    public final boolean equals(Object o) {
        final SizedNodeElement other = o instanceof SizedNodeElement ?
                (SizedNodeElement) o : null;
        return other != null &&
                PackedValues.areEqual(size, other.size) &&
                ComposeKt.areEqual(style, other.style);
    }

    @Override
    public final void update(ModifierNode node) {
        final SizeModifierNode newNode = (SizeModifierNode) node;
        newNode.size = size;
        // Only a changed style triggers remeasurement, and the size is copied without it; drawing
        // is invalidated on every update.
        if (!ComposeKt.areEqual(newNode.style, style)) {
            newNode.style = style;
            NodeInvalidator.invalidateMeasurements(newNode);
        }
        NodeInvalidator.invalidateDraw(newNode);
    }

    @Override
    public final int hashCode() {
        // Passes the size hash times 961 (31 squared) to Hashing.mixFloat together with 1.0 and
        // 31, then adds the style hash.
        final int sizeHash = Hashing.mixFloat(1.0F, Long.hashCode(size) * 961, 31);
        return style.hashCode() + sizeHash;
    }
}

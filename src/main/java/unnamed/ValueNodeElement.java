/*
 * Modifier element with no parameters: every instance equals every other, and its hash comes from
 * SharedUtils.defaultValue. It creates ValueNodes preset to that default and brings older nodes
 * back to it on update.
 */
package unnamed;

final class ValueNodeElement extends ModifierNodeElement {
    public ValueNodeElement() {
    }

    @Override
    public final ModifierNode create() {
        ValueKey defaultValue = SharedUtils.defaultValue;
        ValueNode valueNode = new ValueNode(DispatcherDefaults.dispatcher);
        valueNode.value = defaultValue;
        return valueNode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValueNodeElement)) {
            return false;
        }
        return true;
    }

    @Override
    public final void update(ModifierNode node) {
        ValueNode valueNode = (ValueNode) node;
        ValueKey defaultValue = SharedUtils.defaultValue;
        // Does nothing when the node already holds the default.
        if (valueNode.value != defaultValue) {
            valueNode.value = defaultValue;
            Measurer measurer = valueNode.measurer;
            if (measurer != null) {
                MaxUnion maxUnion = measurer.union;
                // The node adopts the measurer's union and invalidates only when that union
                // differs, which avoids redundant invalidation. Without a measurer only the value
                // changes.
                if (!CoreUtils.areEqual(maxUnion, valueNode.union)) {
                    valueNode.union = maxUnion;
                    valueNode.invalidate();
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        return SharedUtils.defaultValue.hashCode();
    }
}

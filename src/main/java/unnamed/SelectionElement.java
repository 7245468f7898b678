/*
 * Carries a selection callback into a selection node. create puts it on a new node, and update
 * swaps it onto an existing node; if that node is attached, update also pushes it to the chart
 * controller found from the node.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

final class SelectionElement extends ModifierNodeElement {

    public final Function1 selection;

    public SelectionElement(Function1 selection) {
        this.selection = selection;
    }

    @Override
    public final ModifierNode create() {
        final SelectionNode node = new SelectionNode();
        node.selection = selection;
        return node;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectionElement)) {
            return false;
        }
        final SelectionElement other = (SelectionElement) o;
        // Compares callbacks by identity, so a new function instance counts as a change even if it
        // behaves the same.
        return selection == other.selection;
    }

    @Override
    public final void update(ModifierNode n) {
        final SelectionNode node = (SelectionNode) n;

        node.selection = selection;

        // A detached node only keeps the new callback; the controller is reached only once the
        // node is attached.
        if (!node.node.attached) return;

        ChartController nodeController = SorUtils.nodeOf(node, 2).controller;
        if (nodeController != null) {
            nodeController.setSelection(node.selection, true);
        }
    }

    @Override
    public final int hashCode() {
        return selection.hashCode();
    }
}

// Stand-in for the layout node's setters and the common alignments, under their obfuscated names.
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class NodeKeys {
    public static final NodeSetter setMeasurePolicy = new NodeSetter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final NodeSetter setCompositionLocalMap =
            new NodeSetter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodeSetter setCompositeKeyHash = new NodeSetter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final NodeSetter setModifier = new NodeSetter(ComposeUiNode.Companion.getSetModifier());

    public static final HorizontalAlignment start = new HorizontalAlignment(androidx.compose.ui.Alignment.Companion.getStart());
    public static final HorizontalAlignment end = new HorizontalAlignment(androidx.compose.ui.Alignment.Companion.getEnd());
    public static final HorizontalAlignment centerHorizontally =
            new HorizontalAlignment(androidx.compose.ui.Alignment.Companion.getCenterHorizontally());
    public static final AlignmentVertical centerVertically =
            new AlignmentVertical(androidx.compose.ui.Alignment.Companion.getCenterVertically());
    public static final Alignment topStart = new Alignment(androidx.compose.ui.Alignment.Companion.getTopStart());
    public static final Alignment center = new Alignment(androidx.compose.ui.Alignment.Companion.getCenter());
}

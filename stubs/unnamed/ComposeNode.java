// Stand-in for the factory of Compose's layout node.
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class ComposeNode {
    public static final NodeFactory factory = new NodeFactory(ComposeUiNode.Companion.getConstructor());
}

// Stand-in for one of ComposeUiNode's setters (measure policy, locals, key hash, modifier); the
// real node type is internal to Compose, so it is reached from Java.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class NodeSetter {
    public final Function2 apply;

    public NodeSetter(Function2 apply) {
        this.apply = apply;
    }
}

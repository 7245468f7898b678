// Stand-in for Compose's Modifier companion: the empty modifier.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifierCompanion implements Modifier {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    @Override
    public Modifier then(Modifier other) {
        return other;
    }

    @Override
    public Object foldIn(Function2 scope, Object initial) {
        return initial;
    }

    @Override
    public boolean any(Function1 predicate) {
        return false;
    }
}

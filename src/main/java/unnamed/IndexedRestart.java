/*
 * Restart block of ConnectionChip (kind 1).
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import net.cysania.fsotdr.MainActivity;

/**
 * Captures only the activity and a changed mask, since ConnectionChip takes no other arguments.
 */
public final class IndexedRestart implements Function2 {
    public final MainActivity activity;
    public final int changed;
    public final byte kind;

    public IndexedRestart(MainActivity activity, int changed, byte kind) {
        this.activity = activity;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        activity.ConnectionChip((Composer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}

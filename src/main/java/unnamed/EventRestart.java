/* Restart block of EventRow: re-runs it for the same index and event, forced (changed | 1). */
package unnamed;

import kotlin.jvm.functions.Function2;

import net.cysania.fsotdr.MainActivity;

/**
 * Captures a row's position and its event together, so a replay draws the same event at the same
 * index as the first EventRow call.
 */
public final class EventRestart implements Function2 {
    public final MainActivity activity;
    public final int index;
    public final OtdrEvent event;
    public final int changed;

    public EventRestart(MainActivity activity, int index, OtdrEvent event, int changed) {
        this.activity = activity;
        this.index = index;
        this.event = event;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        activity.EventRow(index, event, (Composer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}

/* Restart block of EventList: re-runs it for the same trace and modifier, forced (changed | 1). */
package unnamed;

import kotlin.jvm.functions.Function2;

import net.cysania.fsotdr.MainActivity;

/**
 * Replays one EventList call with the trace and modifier captured at construction, so no outer
 * scope is needed to redraw the list.
 */
public final class EventListRestart implements Function2 {
    public final MainActivity activity;
    public final TraceResult trace;
    public final Modifier modifier;
    public final int changed;

    public EventListRestart(MainActivity activity, TraceResult trace, Modifier modifier, int changed) {
        this.activity = activity;
        this.trace = trace;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        activity.EventList(trace, modifier, (Composer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}

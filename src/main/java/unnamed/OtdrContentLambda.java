/*
 * The OTDR module's main area (kind 0; modifier, composer, changed): the trace chart with the
 * result's events and the selected one marked, or the hint card while there is no trace.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function3;

import net.cysania.fsotdr.MainActivity;

public final class OtdrContentLambda implements Function3 {
    public final MainActivity activity;
    public final byte kind;

    public OtdrContentLambda(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Modifier modifier = (Modifier) first;
        Composer composer = (Composer) second;
        int ch = (Integer) third;
        if ((ch & 6) == 0) ch |= composer.changed(modifier) ? 4 : 2;
        if (composer.shouldExecute(ch & 1, (ch & 0x13) != 18)) {
            SorSettings trace = activity.getCurrentTrace();
            if (trace == null) {
                composer.startReplaceGroup(-1626455349);
                activity.HintCard(modifier, composer, ch & 0xE);
            } else {
                composer.startReplaceGroup(-1626398627);
                // A live trace shows no events; a finished one shows the result's events.
                TraceResult result = (TraceResult) activity.lastResult.getValue();
                List events = result != null && !activity.isMeasuring() ? result.events : Collections.emptyList();
                ChartDrawingKt.traceChart(trace, events, (Integer) activity.selectedEvent$delegate.getValue(), modifier, composer, 0);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

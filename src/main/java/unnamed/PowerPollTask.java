/*
 * The power meter's launched effect: while PowerSection is shown it polls the device every 300 ms
 * (PowerMeterPollKt.pollOpmReadings) until the effect is cancelled.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import net.cysania.fsotdr.MainActivity;
import net.cysania.fsotdr.PowerMeterPollKt;

public final class PowerPollTask implements SuspendBlock {
    public final byte kind;
    public final MainActivity activity;
    public final NativeDevice device;
    // The completion continuation of a suspend lambda; the composable hands null.
    public final Continuation completion;

    public PowerPollTask(MainActivity activity, NativeDevice device, Continuation completion, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.device = device;
        this.completion = completion;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Suspends for as long as it polls; returns only by cancellation.
        return PowerMeterPollKt.pollOpmReadings(this.activity, this.device, (Continuation) continuation);
    }
}

/*
 * Switches a light source on the device and then mirrors the result into the activity's UI state,
 * using one Runnable class for two steps that kind selects. A kind 0 task locks the device and
 * makes the native call. It wraps success or the thrown error as an outcome and posts a kind 1
 * task carrying it through runOnUiThread. The kind 1 task updates the laser state values on
 * success, or shows an error message on failure.
 */
package unnamed;

import android.os.SystemClock;

import net.cysania.fsotdr.MainActivity;
import net.cysania.fsotdr.Native;

public final class LightSourceTask implements Runnable {

    /**
     * Set only by the constructors: 0 means perform the device call, 1 means apply an outcome
     * already obtained.
     */
    public final byte kind;

    /**
     * A NativeDevice for kind 0; for kind 1, either kotlin.Unit.INSTANCE on success or a Failure
     * wrapping the thrown error.
     */
    public final Object payload;
    public final MainActivity activity;
    public final boolean enabled;
    public final int modulation;
    public final int intensity;

    public LightSourceTask(Object obj, MainActivity activity, boolean enabled, int modulation, int intensity) {
        this.kind = 1;
        this.payload = obj;
        this.activity = activity;
        this.enabled = enabled;
        this.modulation = modulation;
        this.intensity = intensity;
    }

    public LightSourceTask(MainActivity activity, NativeDevice device, boolean enabled, int modulation, int intensity) {
        this.kind = 0;
        this.activity = activity;
        this.payload = device;
        this.enabled = enabled;
        this.modulation = modulation;
        this.intensity = intensity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MainActivity activity = this.activity;
                NativeDevice device = (NativeDevice) this.payload;
                boolean enabled = this.enabled;
                int modulation = this.modulation;
                int step = this.intensity;
                int mode = MainActivity.INITIAL_MODE;
                Object outcome;
                try {
                    // Holding the device lock keeps the closed check and the native call together,
                    // so the handle cannot be used after another holder of the same lock closes it
                    // between the two steps.
                    synchronized (device) {
                        if (device.closed) {
                            throw new IllegalStateException("device closed");
                        }
                        long handle = device.handle;
                        int currentMode = MainActivity.INITIAL_MODE;
                        // A disabled source is driven with modulation 0
                        Native.lightSource(handle, enabled ? modulation : 0, step);
                    }
                    // Any Throwable, including the closed-device exception, becomes a Failure
                    // rather than escaping the runnable, so the UI step always runs.
                    outcome = kotlin.Unit.INSTANCE;
                } catch (Throwable throwable) {
                    outcome = new Failure(throwable);
                }
                // Apply the outcome on the UI thread
                activity.runOnUiThread(new LightSourceTask(outcome, activity, enabled, modulation, step));
                return;
            }
            default: {
                Object outcome = this.payload;
                MainActivity activity = this.activity;
                boolean enabled = this.enabled;
                int modulation = this.modulation;
                int intensity = this.intensity;
                int mode = MainActivity.INITIAL_MODE;
                // On failure the laser state values are left as they were, so the UI keeps showing
                // the last settings that succeeded.
                if (!(outcome instanceof Failure)) {
                    // isLaserOn is read before the state values below are written, so the start
                    // time is recorded only on a switch from off to on, and not when an already-on
                    // source is reconfigured.
                    if (!activity.isLaserOn() && enabled) {
                        long now = SystemClock.elapsedRealtime();
                        activity.laserOnSince.setValue(now);
                    }
                    activity.isLaserOn$delegate.setValue(Boolean.valueOf(enabled));
                    activity.laserWavelength.setValue(Integer.valueOf(modulation));
                    activity.laserModulation.setValue(Integer.valueOf(intensity));
                }
                // exceptionOrNull yields the throwable only for a Failure outcome, so success
                // shows no message.
                Throwable throwable = ResultKt.exceptionOrNull(outcome);
                if (throwable != null) {
                    activity.setStatus("Light source: " + throwable.getMessage());
                }
                return;
            }
        }
    }
}

/*
 * The VFL: kind 0 is the switch callback (on: the section's mode, off: 0); kind 1 runs
 * Native.vfl on a worker thread under the device lock and posts kind 2, which mirrors the result
 * into vflMode (and the switch-on time into vflOnSince) or shows the error in the status line.
 */
package unnamed;

import android.os.SystemClock;

import kotlin.jvm.functions.Function1;

import net.cysania.fsotdr.MainActivity;
import net.cysania.fsotdr.Native;

public final class VflPowerAction implements Function1, Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final NativeDevice device;
    public final int mode;
    // Kind 2 only: null on success, else the thrown error.
    public final Throwable error;

    public VflPowerAction(MainActivity activity, NativeDevice device, int mode) {
        this(activity, device, mode, null, (byte) 0);
    }

    public VflPowerAction(MainActivity activity, NativeDevice device, int mode, Throwable error, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.device = device;
        this.mode = mode;
        this.error = error;
    }

    // Sends a mode (0 = off) to the VFL off the UI thread.
    public static void send(MainActivity activity, NativeDevice device, int mode) {
        new Thread(new VflPowerAction(activity, device, mode, null, (byte) 1)).start();
    }

    @Override
    public final Object invoke(Object on) {
        send(this.activity, this.device, (Boolean) on ? this.mode : 0);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            Throwable error = null;
            try {
                synchronized (this.device) {
                    if (this.device.closed) {
                        throw new IllegalStateException("device closed");
                    }
                    Native.vfl(this.device.handle, this.mode);
                }
            } catch (Throwable t) {
                error = t;
            }
            activity.runOnUiThread(new VflPowerAction(activity, this.device, this.mode, error, (byte) 2));
            return;
        }
        // Kind 2, on the UI thread.
        if (this.error != null) {
            activity.setStatus("VFL: " + this.error.getMessage());
            return;
        }
        if (activity.getVflMode() == 0 && this.mode != 0) {
            activity.vflOnSince.setValue(SystemClock.elapsedRealtime());
        }
        activity.vflMode.setValue(this.mode);
    }
}

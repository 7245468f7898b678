/*
 * Click of the connection chip (kind 14): with the handle it was composed with, disconnects;
 * without one, tries to connect.
 */
package unnamed;

import net.cysania.fsotdr.MainActivity;

public final class DeviceClickLambda implements Action {
    public final NativeDevice device;
    public final MainActivity activity;
    public final byte kind;

    public DeviceClickLambda(NativeDevice device, MainActivity activity, byte kind) {
        this.device = device;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (device != null) activity.resetMeasurement("Disconnected");
        else activity.connectDevice();
        return kotlin.Unit.INSTANCE;
    }
}

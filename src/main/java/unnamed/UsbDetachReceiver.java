/*
 * Receiver of USB detach broadcasts: when the OTDR goes away, closes the device and clears its
 * state.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import net.cysania.fsotdr.MainActivity;
import net.cysania.fsotdr.UsbKt;

public final class UsbDetachReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public UsbDetachReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other USB devices are ignored, like connectDevice does.
        UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        if (device != null && device.getVendorId() == UsbKt.OTDR_VID && device.getProductId() == UsbKt.OTDR_PID) {
            activity.resetMeasurement("OTDR disconnected");
        }
    }
}

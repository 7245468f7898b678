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

public final class UsbDetachReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public UsbDetachReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other USB devices are ignored, like connectDevice does.
        UsbDevice d = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        if (d != null && d.getVendorId() == 6790 && d.getProductId() == 21979) {
            activity.resetMeasurement("OTDR disconnected");
        }
    }
}

/*
 * One-shot receiver of the USB permission broadcast: unregisters itself, then hands the granted
 * flag to the result callback (MainActivityAction 0).
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import kotlin.jvm.functions.Function1;

import net.cysania.fsotdr.MainActivity;

public final class PermissionReceiver extends BroadcastReceiver {
    public final MainActivity activity;
    public final Function1 onResult;

    public PermissionReceiver(MainActivity activity, Function1 onResult) {
        this.activity = activity;
        this.onResult = onResult;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Unregistered first, so it fires at most once per request.
        activity.unregisterReceiver(this);
        onResult.invoke(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
    }
}

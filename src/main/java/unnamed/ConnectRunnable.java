/*
 * Opens the OTDR off the UI thread (kind 2): claims its USB interfaces, opens the native engine and
 * reads the module and MCU info, then posts kind 0 (store the device, its info and calibration) or
 * kind 1 (show the open failure in the status line) back to the UI thread.
 */
package unnamed;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import net.cysania.fsotdr.MainActivity;
import net.cysania.fsotdr.ModelKt;
import net.cysania.fsotdr.Native;

public final class ConnectRunnable implements Runnable {
    public final MainActivity activity;
    /** UsbDevice (kind 2), NativeDevice (kind 0) or Throwable (kind 1). */
    public final Object payload;
    /** McuInfo for kind 0, or null. */
    public final Object info;
    public final byte kind;

    public ConnectRunnable(MainActivity activity, UsbDevice device, byte kind) {
        this(activity, device, null, kind);
    }

    public ConnectRunnable(MainActivity activity, Object payload, Object info, byte kind) {
        this.activity = activity;
        this.payload = payload;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // UI thread: the device is open.
                NativeDevice device = (NativeDevice) payload;
                activity.nativeDevice.setValue(device);
                activity.modelInfo.setValue(info);
                activity.setStatus("Connected \u00b7 " + device.config);
                // Stages the bundled DB when none exists, then parses its options.
                activity.openCalibration();
                break;
            }
            case 1: {
                Throwable e = (Throwable) payload;
                activity.setStatus("Connect failed: " + e.getMessage());
                break;
            }
            default: {
                // Worker thread: open the device, claim its interfaces, start the engine.
                UsbDevice usbDevice = (UsbDevice) payload;
                NativeDevice device = null;
                Runnable next;
                try {
                    UsbDeviceConnection conn = activity.usbManager.openDevice(usbDevice);
                    if (conn == null) throw new IllegalStateException("cannot open USB device");
                    long handle;
                    try {
                        // Interface 2 is required; 0 and 1 are claimed best-effort.
                        if (!conn.claimInterface(usbDevice.getInterface(2), true)) throw new IllegalStateException("cannot claim USB interface");
                        for (int i = 0; i < Math.min(2, usbDevice.getInterfaceCount()); i++) conn.claimInterface(usbDevice.getInterface(i), true);
                        handle = Native.open(conn.getFileDescriptor(), firmwareVersion(usbDevice));
                    } catch (Throwable e) {
                        // Leaves no connection open on a failed open.
                        conn.close();
                        throw e;
                    }
                    device = new NativeDevice(conn, handle);
                    next = new ConnectRunnable(activity, device, ModelKt.parseMcuInfo(Native.mcuInfo(handle)), (byte) 0);
                } catch (Throwable e) {
                    if (device != null) device.close();
                    next = new ConnectRunnable(activity, e, null, (byte) 1);
                }
                activity.runOnUiThread(next);
                break;
            }
        }
    }

    // Firmware revision from the version string as hex "major.minor": (major << 8) | minor.
    public static int firmwareVersion(UsbDevice usbDevice) {
        try {
            String[] parts = usbDevice.getVersion().split("\\.");
            return Integer.parseInt(parts[0], 16) << 8 | Integer.parseInt(parts[1], 16);
        } catch (Throwable e) {
            return 0x0544; // fallback when the version can't be parsed
        }
    }
}

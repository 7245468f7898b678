/*
 * Tests how MainActivity connects to the OTDR, running under Robolectric. Each test plugs in a USB
 * device through the Start helpers, or leaves it out, then launches the activity and reads the
 * screen texts after Start.settle has let pending work finish. The tests cover connecting at
 * launch, toggling the connection chip, reconnecting on an attach intent, a failed open, the
 * permission round trip, and detach. Every assertion passes the whole text list as its message, so
 * a failure shows what was on screen.
 */
package net.cysania.fsotdr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import java.io.File;
import java.util.List;
import net.cysania.fsotdr.standin.Instrument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    /**
     * Returns the test application's UsbManager. The tests add devices to it or remove them
     * through its shadow, and that decides what the activity can find.
     */
    private static UsbManager usb() {
        return (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
    }

    /**
     * Settles first, so the texts show the state after queued UI and background work and not a
     * half-updated screen.
     */
    private static List<String> texts(MainActivity activity) throws Exception {
        Start.settle(activity);
        return Start.screen(activity).texts();
    }

    /**
     * Sent through the application, so the activity's registered receivers get it. Settling
     * afterwards lets the receiver's work finish before anything is asserted.
     */
    private static void broadcast(Intent intent, MainActivity activity) throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        Start.settle(activity);
    }

    @Test
    public void connectsAtStartAndTheChipTogglesAndAttachReconnects() throws Exception {
        // With true the activity connects at launch without waiting for permission, as the
        // assertions below show. The permission test passes false.
        Start.plugOtdr(true);
        MainActivity activity = Start.launch().get();
        List<String> t = texts(activity);
        // Both texts must show: the status naming the module and the bare Connected chip label.
        assertTrue(t.toString(), t.contains("Connected \u00b7 OTDR-S1"));
        assertTrue(t.toString(), t.contains("Connected"));
        // The bundled calibration was staged and its options are on screen.
        assertTrue(new File(activity.getFilesDir(), "usbOTDR.db").length() > 0);
        assertTrue(t.toString(), t.contains("Measure"));
        // The module chooser shows the MCU's functions.
        assertTrue(t.toString(), t.contains("Power meter"));
        // Connecting alone must not start a measurement on the instrument.
        assertFalse(Instrument.isMeasuring());

        // Tapping the chip disconnects. The status then reads Disconnected and the chip reads Not
        // connected.
        Start.screen(activity).tapText("Connected");
        t = texts(activity);
        assertTrue(t.toString(), t.contains("Disconnected"));
        assertTrue(t.toString(), t.contains("Not connected"));

        // Tapping the chip again reconnects to the same device.
        Start.screen(activity).tapText("Not connected");
        t = texts(activity);
        assertTrue(t.toString(), t.contains("Connected \u00b7 OTDR-S1"));

        // Disconnects first, so the attach intent delivered through onNewIntent is what
        // reconnects. Without this tap the assertion would pass on the old connection.
        Start.screen(activity).tapText("Connected");
        activity.onNewIntent(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        t = texts(activity);
        assertTrue(t.toString(), t.contains("Connected \u00b7 OTDR-S1"));
    }

    @Test
    public void withoutADeviceWaitsAndAFailedOpenShowsItsError() throws Exception {
        // No device is plugged in, so the screen shows the prompt and the chip stays Not
        // connected.
        MainActivity activity = Start.launch().get();
        List<String> t = texts(activity);
        assertTrue(t.toString(), t.contains("Connect the OTDR over USB, then press Measure."));
        assertTrue(t.toString(), t.contains("Not connected"));

        // An OTDR whose interfaces did not enumerate: the open fails and says why.
        UsbDevice bare = new UsbDevice.Builder("/dev/bus/usb/001/003", UsbKt.OTDR_VID, UsbKt.OTDR_PID, 0, 0, 0, "OTDR", "OTDR", "1.00",
                new UsbConfiguration[0], null, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0002";
                    }
                });
        // The device has the OTDR vendor and product ids and an empty configuration array, so it
        // matches by id but gives the open nothing to use. The true flag grants permission, so the
        // error comes from the open and not from permission.
        shadowOf(usb()).addOrUpdateUsbDevice(bare, true);
        activity.onNewIntent(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        t = texts(activity);
        // Only the prefix is fixed, because the rest of the message comes from the open's error.
        assertTrue(t.toString(), t.stream().anyMatch(s -> s.startsWith("Connect failed: ")));
        assertTrue(t.toString(), t.contains("Not connected"));
    }

    @Test
    public void waitsForPermissionAndConnectsOrShowsTheDenial() throws Exception {
        // The device is plugged in without permission, so launching asks for it and shows the
        // waiting text instead of opening.
        UsbDevice device = Start.plugOtdr(false);
        MainActivity activity = Start.launch().get();
        assertTrue(texts(activity).contains("Waiting for USB permission\u2026"));
        // The reply has the shape of the permission broadcast: it targets the app's package and
        // carries the device. Each use copies it and adds its own granted flag.
        Intent answer = new Intent("net.example.otdr.USB_PERMISSION").setPackage(activity.getPackageName())
                .putExtra(UsbManager.EXTRA_DEVICE, device);
        // new Intent(answer) copies the base intent, so the denied reply and the later granted
        // reply do not share one extra.
        broadcast(new Intent(answer).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false), activity);
        List<String> t = texts(activity);
        assertTrue(t.toString(), t.contains("USB permission denied"));

        // A new attempt asks again; granted, the device opens.
        Start.screen(activity).tapText("Not connected");
        assertTrue(texts(activity).contains("Waiting for USB permission\u2026"));
        // Permission is granted on the shadow before the granted reply arrives, so the open that
        // follows is allowed.
        shadowOf(usb()).addOrUpdateUsbDevice(device, true);
        broadcast(new Intent(answer).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true), activity);
        t = texts(activity);
        assertTrue(t.toString(), t.contains("Connected \u00b7 OTDR-S1"));
    }

    @Test
    public void detachClosesTheDeviceAndClearsItsState() throws Exception {
        UsbDevice device = Start.plugOtdr(true);
        MainActivity activity = Start.launch().get();
        // Opens the Power meter module first, so the test can check that detach also clears module
        // state and not just the connection.
        Start.screen(activity).tapText("Power meter");
        // The device is removed from the shadow before the broadcast, so the manager's device list
        // agrees with the detach the activity receives.
        shadowOf(usb()).removeUsbDevice(device);
        broadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device), activity);
        List<String> t = texts(activity);
        assertTrue(t.toString(), t.contains("OTDR disconnected"));
        assertTrue(t.toString(), t.contains("Not connected"));
        // The module chooser is gone once the device closes.
        assertFalse(t.toString(), t.contains("Power meter"));
    }
}

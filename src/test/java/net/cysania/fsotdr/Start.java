package net.cysania.fsotdr;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import android.view.ViewGroup;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ComposeView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches MainActivity under Robolectric with the stand-in OTDR plugged in through
 * Robolectric's USB shadows, lets it connect and writes the screen to target/fsotdr-screen.png.
 * Run it with the README's start command; the tests use the same steps.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        plugOtdr(true);
        MainActivity activity = launch().get();
        screen(activity).writePng(new File("target/fsotdr-screen.png"));
    }

    /** Plugs the OTDR (VID 0x1A86, PID 0x55DB, three interfaces) into the phone's USB host. */
    public static UsbDevice plugOtdr(boolean permission) throws Exception {
        UsbConfiguration config = new UsbConfiguration(1, "otdr", 0x80, 50);
        config.setInterfaces(new Parcelable[]{new UsbInterface(0, 0, "ctl", 2, 2, 1),
                new UsbInterface(1, 0, "data", 10, 0, 0), new UsbInterface(2, 0, "otdr", 255, 0, 0)});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", UsbKt.OTDR_VID, UsbKt.OTDR_PID, 0, 0, 0, "OTDR",
                "OTDR", "1.00", new UsbConfiguration[]{config}, null, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
        UsbManager manager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(manager).addOrUpdateUsbDevice(device, permission);
        return device;
    }

    /** Starts MainActivity as the launcher does and waits for its connect thread to post back. */
    public static ActivityController<MainActivity> launch() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(controller.get());
        return controller;
    }

    /** Lets the worker threads finish and runs what they posted to the UI thread. */
    public static void settle(MainActivity activity) throws Exception {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(0, TimeUnit.MILLISECONDS);
        }
        screen(activity).settle();
    }

    public static ComposeView screen(MainActivity activity) {
        return (ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}

/*
 * Tests the Light source and VFL sections. Each test opens a module from the chooser with the
 * device connected, flips the section's switch with a tap near the screen's right edge, and checks
 * both the screen texts and the state Instrument reports. A closed instrument handle shows that a
 * failed send leaves the switch off and puts the error in the status line.
 */
package net.cysania.fsotdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.geometry.Rect;
import java.util.List;
import net.cysania.fsotdr.standin.Instrument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ComposeView;

@RunWith(RobolectricTestRunner.class)
public class LightTest {
    /** Flips the section's on/off switch (right of its "Off" / "On ..." label) and waits for the device. */
    static List<String> flip(MainActivity activity) throws Exception {
        ComposeView screen = Start.screen(activity);
        // findFirst().get() throws if no label matches, which fails the test.
        String label = screen.texts().stream().filter(t -> t.equals("Off") || t.startsWith("On")).findFirst().get();
        Rect r = screen.boundsOf(label);
        // Taps 60 pixels in from the right edge at the label's vertical centre, on the same row as
        // the label.
        screen.tap(ComposeView.WIDTH - 60, (r.getTop() + r.getBottom()) / 2);
        // Settling lets the worker thread's send, and the UI update it posts, finish before the
        // texts are read.
        Start.settle(activity);
        return screen.texts();
    }

    static MainActivity open(String module) throws Exception {
        Start.plugOtdr(true);
        MainActivity activity = Start.launch().get();
        Start.screen(activity).tapText(module);
        return activity;
    }

    @Test
    public void theLightSourceSwitchesOnAndOffAtTwoSettings() throws Exception {
        MainActivity activity = open("Light source");
        List<String> t = flip(activity);
        assertTrue(t.toString(), t.contains("Laser on \u00b7 1310 nm \u00b7 CW"));
        // Wavelength 1310 with 0 Hz goes with the CW label.
        assertEquals(1310, Instrument.lightSourceWave());
        assertEquals(0, Instrument.lightSourceHz());
        t = flip(activity);
        assertFalse(t.toString(), t.contains("Laser on \u00b7 1310 nm \u00b7 CW"));
        // Switching off sends wavelength 0 to the instrument.
        assertEquals(0, Instrument.lightSourceWave());

        ComposeView screen = Start.screen(activity);
        // Both settings are picked while the source is off. The next flip sends them.
        screen.tapText("1550 nm");
        screen.tapText("1 kHz");
        t = flip(activity);
        assertTrue(t.toString(), t.contains("Laser on \u00b7 1550 nm \u00b7 1 kHz"));
        assertTrue(t.toString(), t.contains("Set the power meter at the far end to 1 kHz to identify this fiber."));
        assertEquals(1550, Instrument.lightSourceWave());
        // The 1 kHz choice reaches the instrument as 1000.
        assertEquals(1000, Instrument.lightSourceHz());
        t = flip(activity);
        assertTrue(t.toString(), t.contains("Off"));
        assertEquals(0, Instrument.lightSourceWave());
    }

    @Test
    public void theVflSwitchesOnAndOffInTwoModes() throws Exception {
        MainActivity activity = open("VFL");
        List<String> t = flip(activity);
        assertTrue(t.toString(), t.contains("Red laser on \u00b7 Steady"));
        // Steady reaches the instrument as mode 10, and switching off sends mode 0.
        assertEquals(10, Instrument.vflMode());
        t = flip(activity);
        assertFalse(t.toString(), t.contains("Red laser on \u00b7 Steady"));
        assertEquals(0, Instrument.vflMode());

        Start.screen(activity).tapText("2 Hz");
        t = flip(activity);
        assertTrue(t.toString(), t.contains("Red laser on \u00b7 2 Hz"));
        // The 2 Hz choice reaches the instrument as mode 2.
        assertEquals(2, Instrument.vflMode());
        t = flip(activity);
        assertTrue(t.toString(), t.contains("Off"));
        assertEquals(0, Instrument.vflMode());
    }

    @Test
    public void aDeviceThatStopsAnsweringLeavesBothSwitchesOffAndSaysWhy() throws Exception {
        MainActivity activity = open("Light source");
        // Closes the handle at the instrument, out of the activity's sight, so the next send fails
        // and its device closed message reaches the status line.
        Instrument.close(activity.getNative().handle);
        List<String> t = flip(activity);
        assertTrue(t.toString(), t.contains("Light source: device closed"));
        assertTrue(t.toString(), t.contains("Off"));

        // Switches to the VFL section, still with the closed handle.
        Start.screen(activity).tapText("VFL");
        t = flip(activity);
        assertTrue(t.toString(), t.contains("VFL: device closed"));
        // On an error the posted update only sets the status and returns, so vflMode stays 0 and
        // the label stays Off.
        assertTrue(t.toString(), t.contains("Off"));
    }
}

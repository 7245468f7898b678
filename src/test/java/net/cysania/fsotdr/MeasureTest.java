/*
 * Tests measurement in MainActivity: picking settings from dropdowns, running to the end or
 * stopping early, how calibration limits the wavelength and pulse choices, and failure on unplug.
 * Tests tap texts, settle until a status prefix shows, and check the activity's trace, result
 * record and selected event, as well as pixels of the rendered screen.
 */
package net.cysania.fsotdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import net.cysania.fsotdr.standin.Instrument;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.SorSettings;

@RunWith(RobolectricTestRunner.class)
public class MeasureTest {
    /** Taps a dropdown field by its shown value, then the menu item. */
    static void pick(MainActivity a, String field, String item) {
        Start.screen(a).tapText(field);
        Start.screen(a).tapText(item);
    }

    /** Settles until a text with the prefix shows; returns it. */
    static String await(MainActivity a, String prefix) throws Exception {
        // Runs at most 40 rounds of settling and checks every text each round. If nothing matches,
        // it fails and shows the screen's texts.
        for (int i = 0; i < 40; i++) {
            Start.settle(a);
            for (String t : Start.screen(a).texts()) if (t.startsWith(prefix)) return t;
        }
        fail("no " + prefix + " in " + Start.screen(a).texts());
        // Never reached, because fail throws; it satisfies the return type.
        return null;
    }

    /** The chart's area of the screen (between the settings and the event list). */
    static int[] chart(MainActivity a, String name) throws Exception {
        // The PNG is written under target, so it can be looked at after a run.
        File f = new File("target/" + name + ".png");
        Start.screen(a).writePng(f);
        BufferedImage img = ImageIO.read(f);
        // Reads a band 700 pixels high, starting at y=480, across the full width. Comparing two
        // such arrays shows whether the chart changed.
        return img.getRGB(0, 480, img.getWidth(), 700, null, 0, img.getWidth());
    }

    @Test
    public void measuresAtTwoSettingsAndSelectsAnEvent() throws Exception {
        Start.plugOtdr(true);
        MainActivity a = Start.launch().get();
        assertTrue(Start.screen(a).texts().contains("No trace yet"));
        pick(a, "10 s", "5 s");
        Start.screen(a).tapText("Measure");
        // A single settle starts the measurement without finishing it, so the live state can be
        // checked.
        Start.settle(a);
        List<String> live = Start.screen(a).texts();
        // The live status lists the default wavelength, range and pulse together with the 5 s
        // pick.
        assertTrue(live.toString(), live.contains("Stop") && live.contains("Measuring 1310 nm · 5 km · 100 ns · 5 s…"));
        assertTrue(Instrument.isMeasuring());
        // A partial trace and a positive progress value exist before the run ends.
        assertTrue(a.getCurrentTrace() != null && (Float) a.measureProgress.getValue() > 0);
        String first = await(a, "Measured");
        assertTrue(first, first.startsWith("Measured · 1310 nm · "));
        List<String> events1 = Start.screen(a).texts();
        float[] trace1 = a.getCurrentTrace().samples;

        pick(a, "1310 nm", "1550 nm");
        pick(a, "5 km", "2 km");
        List<String> set = Start.screen(a).texts();
        // After the 2 km pick, the pulse field shows 5 ns.
        assertTrue(set.toString(), set.contains("1550 nm") && set.contains("2 km") && set.contains("5 ns"));
        Start.screen(a).tapText("Measure");
        String second = await(a, "Measured");
        assertTrue(second, second.startsWith("Measured · 1550 nm · "));
        List<String> events2 = Start.screen(a).texts();
        SorSettings trace2 = a.getCurrentTrace();
        // The event rows start two texts past Avg, and they must differ between the two runs.
        assertNotEquals(events1.subList(events1.indexOf("Avg") + 2, events1.size()),
                events2.subList(events2.indexOf("Avg") + 2, events2.size()));
        assertFalse(Arrays.equals(trace1, trace2.samples));
        // The result record is JSON and holds the last run's 2 km range as 2000.
        assertEquals(2000, new JSONObject(a.resultRecord.getValue().toString()).getInt("range_m"));

        // A tap on an event row selects it, and the chart marks it.
        int[] before = chart(a, "measure-before");
        Start.screen(a).tapText("Splice or bend");
        // Selecting the splice row makes event index 1 the selected event.
        assertEquals(Integer.valueOf(1), a.selectedEvent$delegate.getValue());
        // The chart band must differ before and after the selection.
        assertFalse(Arrays.equals(before, chart(a, "measure-selected")));
    }

    @Test
    public void pulseChoicesFollowTheRange() throws Exception {
        Start.plugOtdr(true);
        MainActivity a = Start.launch().get();
        pick(a, "5 km", "500 m");
        // At 500 m the pulse field shows 5 ns.
        assertTrue(Start.screen(a).texts().contains("5 ns"));
        Start.screen(a).tapText("5 ns");
        List<String> menu = Start.screen(a).texts();
        // For 500 m the pulse menu goes up to 100 ns and leaves out 200 ns.
        assertTrue(menu.toString(), menu.contains("100 ns") && !menu.contains("200 ns"));
        Start.screen(a).tapText("100 ns");
        pick(a, "500 m", "Auto");
        List<String> auto = Start.screen(a).texts();
        // With Auto range the Pulse field is no longer shown.
        assertTrue(auto.toString(), auto.contains("Auto") && !auto.contains("Pulse"));
    }

    @Test
    public void wavelengthFallsBackToTheCalibratedOnes() throws Exception {
        // A calibration imported earlier that lists 1550 and 1625 nm only.
        File db = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "usbOTDR.db");
        // The database is written to the app's files directory before launch, so the activity
        // finds it at start.
        db.getParentFile().mkdirs();
        SQLiteDatabase s = SQLiteDatabase.openOrCreateDatabase(db, null);
        s.execSQL("CREATE TABLE wavelength(module TEXT NOT NULL, nm INTEGER NOT NULL)");
        s.execSQL("CREATE TABLE pulse(module TEXT NOT NULL, range_m INTEGER NOT NULL, pulse_ns INTEGER NOT NULL, ok INTEGER NOT NULL)");
        s.execSQL("INSERT INTO wavelength VALUES ('OTDR-S1', 1550), ('OTDR-S1', 1625)");
        s.execSQL("INSERT INTO pulse VALUES ('OTDR-S1', 5000, 100, 1)");
        s.close();
        Start.plugOtdr(true);
        MainActivity a = Start.launch().get();
        List<String> texts = Start.screen(a).texts();
        // 1310 nm is not in the database, so the wavelength field shows 1550 nm instead.
        assertTrue(texts.toString(), texts.contains("1550 nm") && !texts.contains("1310 nm"));
        Start.screen(a).tapText("1550 nm");
        assertTrue(Start.screen(a).texts().contains("1625 nm"));
    }

    @Test
    public void stopEndsTheMeasurementEarly() throws Exception {
        Start.plugOtdr(true);
        MainActivity a = Start.launch().get();
        Start.screen(a).tapText("Measure");
        Start.settle(a);
        Start.screen(a).tapText("Stop");
        await(a, "Measured");
        assertFalse(Instrument.isMeasuring());
        // The record's averaging time is under 5 s, far below the 10 s default, so the stop cut
        // the run short.
        assertTrue(new JSONObject(a.resultRecord.getValue().toString()).getDouble("averaging_s") < 5);
        assertTrue(Start.screen(a).texts().contains("Measure"));
    }

    @Test
    public void unplugDuringMeasurementFailsIt() throws Exception {
        UsbDevice otdr = Start.plugOtdr(true);
        MainActivity a = Start.launch().get();
        Start.screen(a).tapText("Measure");
        Start.settle(a);
        // The detach is broadcast while the run is in progress. The device is not removed from the
        // shadow here.
        a.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, otdr));
        String status = await(a, "Measurement failed");
        // The whole message is fixed: the measurement fails with the closed device's error.
        assertEquals("Measurement failed: device closed", status);
        assertFalse(Instrument.isMeasuring());
        // After the detach, the Connected chip text is gone.
        assertFalse(Start.screen(a).texts().contains("Connected"));
    }
}

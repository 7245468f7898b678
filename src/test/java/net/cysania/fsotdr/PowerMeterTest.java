/*
 * Checks the power meter screen against a light source looped back into it. The tests cover the
 * reading and reference at the source's wavelength, what shows at another wavelength, and how a
 * failed read is shown. meterOnTheSource builds the shared starting point, and has matches screen
 * texts against a regex.
 */
package net.cysania.fsotdr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import net.cysania.fsotdr.standin.Instrument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ComposeView;

@RunWith(RobolectricTestRunner.class)
public class PowerMeterTest {
    /** The light source (looped back to the meter) on at 1310 nm CW, then the power meter shown at 1310 nm. */
    static MainActivity meterOnTheSource() throws Exception {
        Start.plugOtdr(true);
        MainActivity activity = Start.launch().get();
        ComposeView screen = Start.screen(activity);
        screen.tapText("Light source");
        LightTest.flip(activity);
        screen.tapText("Power meter");
        Start.settle(activity);
        return activity;
    }

    static boolean has(List<String> texts, String regex) {
        // String.matches must cover the whole text, so "-3\\.\\d\\d" matches "-3.21" but not
        // "-3.21 dB".
        return texts.stream().anyMatch(t -> t.matches(regex));
    }

    @Test
    public void readingsFollowTheWavelengthAndTheReference() throws Exception {
        MainActivity activity = meterOnTheSource();
        ComposeView screen = Start.screen(activity);
        List<String> t = screen.texts();
        // The value and its dBm unit are separate texts; the modulation line pairs CW with the
        // linear power in µW.
        assertTrue(t.toString(), t.contains("dBm") && has(t, "-3\\.\\d\\d") && has(t, "CW  \u00b7  .*\u00b5W"));
        // With the reference at 0.00 dBm, the relative value equals the reading.
        assertTrue(t.toString(), t.contains("Reference 0.00 dBm") && has(t, "-3\\.\\d\\d dB"));

        screen.tapText("Set reference");
        Start.settle(activity);
        t = screen.texts();
        // After Set reference, the relative value sits near zero; [+-] allows noise of either
        // sign.
        assertTrue(t.toString(), has(t, "Reference -3\\.\\d\\d dBm") && has(t, "[+-]0\\.0\\d dB"));

        screen.tapText("1550 nm");
        Start.settle(activity);
        t = screen.texts();
        // The reference is kept per wavelength, so 1550 nm shows its own 0.00 dBm and no light.
        assertTrue(t.toString(), t.contains("no light") && t.contains("Power meter at 1550 nm") && t.contains("Reference 0.00 dBm"));
        // With no light, the dBm unit text disappears.
        assertFalse(t.toString(), t.contains("dBm"));
    }

    @Test
    public void aFailedReadIsRemarkedAndAnOldReadingOfAnotherWavelengthIsHidden() throws Exception {
        MainActivity activity = meterOnTheSource();
        ComposeView screen = Start.screen(activity);
        // Closing the device handle behind the activity's back makes its next read fail with
        // "device closed".
        Instrument.close(activity.getNative().handle);
        Start.settle(activity);
        List<String> t = screen.texts();
        // At the same wavelength, the last good reading stays on screen beside the error.
        assertTrue(t.toString(), t.contains("device closed") && t.contains("dBm"));

        screen.tapText("1550 nm");
        Start.settle(activity);
        t = screen.texts();
        // At another wavelength, the old reading and reference are replaced by en dashes rather
        // than shown.
        assertTrue(t.toString(), t.contains("device closed") && t.contains("\u2013") && t.contains("Reference \u2013"));
        assertFalse(t.toString(), t.contains("dBm") || t.contains("no light"));
    }
}

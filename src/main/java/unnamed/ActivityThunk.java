/*
 * MainActivity's small no-argument actions, kind fixed at construction: 5 and 8 close the theme and
 * About dialogs, 6 and 7 produce the lazy calibration file and SharedPreferences, 10 gives the
 * measurement progress, 11 stops and 12 starts an OTDR measurement.
 */
package unnamed;

import java.io.File;

import net.cysania.fsotdr.MainActivity;
import net.cysania.fsotdr.Native;

public final class ActivityThunk implements Action {
    public final MainActivity activity;
    public final byte kind;

    public ActivityThunk(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 5:
                activity.showThemes.setValue(Boolean.FALSE);
                break;
            case 6:
                // The staged calibration database lives in the app's private files.
                return new File(activity.getFilesDir(), "usbOTDR.db");
            case 7:
                return activity.getSharedPreferences("settings", 0);
            case 8:
                activity.showAbout.setValue(Boolean.FALSE);
                break;
            case 10:
                // Fraction 0..1 of the averaging time that has passed.
                return activity.measureProgress.getValue();
            case 11: {
                NativeDevice device = activity.getNative();
                if (device != null) Native.stop(device.handle);
                break;
            }
            default: {
                NativeDevice device = activity.getNative();
                ParsedCalibration cal = (ParsedCalibration) activity.calibration.getValue();
                if (device == null || cal == null || activity.isMeasuring()) break;
                // Settings as the dropdowns store them: wavelength, range (0 = Auto), pulse and
                // averaging seconds; the group index is kept as text.
                int wave = ((Number) activity.wavelengthNm.getValue()).intValue();
                int range = activity.getRangeMeters();
                int pulse = ((Number) activity.pulseWidthNs.getValue()).intValue();
                double seconds = ((Number) activity.averagingSeconds.getValue()).floatValue();
                double ior = Double.parseDouble((String) activity.groupIndex.getValue());
                activity.isMeasuring$delegate.setValue(Boolean.TRUE);
                activity.showProgress$delegate.setValue(Boolean.FALSE);
                activity.measureProgress.setValue(0.0f);
                activity.selectedEvent$delegate.setValue(null);
                activity.setStatus("Measuring " + wave + " nm \u00b7 " + TraceCodec.formatDistance(range) + " \u00b7 "
                        + TraceCodec.formatTimeSpan(pulse) + " \u00b7 " + (int) seconds + " s\u2026");
                new Thread(new MeasureTask(activity, device, activity.getCalibrationFile().getPath(), wave, range, pulse, ior,
                        seconds)).start();
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

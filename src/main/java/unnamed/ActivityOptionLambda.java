/*
 * The range dropdown's choice (kind 15): stores the chosen range in rangeMeters (0 = Auto) and
 * moves pulseWidthNs to the first pulse that the range allows. A range the
 * calibration does not list, such as Auto, leaves the pulse as it is.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import net.cysania.fsotdr.MainActivity;

public final class ActivityOptionLambda implements Function1 {
    public final MainActivity activity;
    public final ParsedCalibration options;
    public final byte kind;

    public ActivityOptionLambda(MainActivity activity, ParsedCalibration options, byte kind) {
        this.activity = activity;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        int range = ((Integer) value).intValue();
        activity.rangeMeters.setValue(range);
        for (RangeOption option : options.ranges) {
            if (option.id != range) continue;
            for (Object element : option.pulses) {
                Pair pulse = (Pair) element;
                if (Boolean.TRUE.equals(pulse.second)) {
                    activity.pulseWidthNs.setValue(((Number) pulse.first).intValue());
                    break;
                }
            }
            break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

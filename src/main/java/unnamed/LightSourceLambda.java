/*
 * Light source callbacks over the section's device action (on, wavelength, modulation). Kind 0:
 * a modulation segment index, mapped through TraceCodec.modulations. Kind 1: the switch.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import net.cysania.fsotdr.MainActivity;

/**
 * Both kinds forward one call to action as (laser on, wavelength, modulation): the incoming value
 * fills one slot, and the other two come from the activity's current laser state.
 */
public final class LightSourceLambda implements Function1 {
    public final byte kind;
    public final Function3 action;
    public final MainActivity activity;

    public LightSourceLambda(Function3 action, MainActivity activity, byte kind) {
        this.kind = kind;
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // The wavelength is read for both kinds and passed through unchanged, so neither callback
        // can alter it.
        Integer wavelength = activity.getLaserWavelength();
        switch (this.kind) {
            case 0: {
                // Here value is an index into TraceCodec.modulations. The picked pair's first
                // element becomes the modulation, and the on state is kept.
                Pair picked = (Pair) TraceCodec.modulations.get(((Number) value).intValue());
                this.action.invoke(activity.isLaserOn(), wavelength, ((Number) picked.first).intValue());
                return kotlin.Unit.INSTANCE;
            }
            default:
                // Any kind other than 0 lands here. Value is the switch's Boolean, and the current
                // modulation is kept.
                this.action.invoke((Boolean) value, wavelength, activity.getLaserModulation());
                return kotlin.Unit.INSTANCE;
        }
    }
}

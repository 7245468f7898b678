/*
 * Light source wavelength pick: hands (on, picked wavelength, current modulation) to the section's
 * device action, which stores it or sends it to the source.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import net.cysania.fsotdr.MainActivity;

public final class WavelengthPickLambda implements Function1 {
    public final byte kind;
    public final Function3 action;
    public final MainActivity activity;
    public final List wavelengths;

    public WavelengthPickLambda(Function3 action, MainActivity activity, List wavelengths, byte kind) {
        this.kind = kind;
        this.action = action;
        this.activity = activity;
        this.wavelengths = wavelengths;
    }

    @Override
    public final Object invoke(Object index) {
        int wavelength = ((Number) this.wavelengths.get(((Number) index).intValue())).intValue();
        this.action.invoke(activity.isLaserOn(), wavelength, activity.getLaserModulation());
        return kotlin.Unit.INSTANCE;
    }
}

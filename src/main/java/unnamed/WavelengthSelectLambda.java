/*
 * Power meter wavelength pick: the segment index selects one of the sorted wavelengths, which
 * becomes fiberWavelength (the poll effect restarts on it).
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

import net.cysania.fsotdr.MainActivity;

public final class WavelengthSelectLambda implements Function1 {
    public final byte kind;
    public final MainActivity activity;
    public final List wavelengths;

    public WavelengthSelectLambda(MainActivity activity, List wavelengths, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.wavelengths = wavelengths;
    }

    @Override
    public final Object invoke(Object index) {
        int wavelength = ((Number) this.wavelengths.get(((Number) index).intValue())).intValue();
        this.activity.fiberWavelength.setValue(wavelength);
        return kotlin.Unit.INSTANCE;
    }
}

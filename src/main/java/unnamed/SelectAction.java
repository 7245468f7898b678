/*
 * Click handler of a power meter wavelength chip (kind 0): makes its wavelength the power meter's
 * fiberWavelength.
 */
package unnamed;

import net.cysania.fsotdr.MainActivity;

public final class SelectAction implements Action {
    public final MainActivity activity;
    public final int wavelength;
    public final byte kind;

    public SelectAction(MainActivity activity, int wavelength, byte kind) {
        this.activity = activity;
        this.wavelength = wavelength;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.activity.fiberWavelength.setValue(this.wavelength);
        return kotlin.Unit.INSTANCE;
    }
}

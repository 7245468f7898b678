/*
 * Label of a power meter wavelength chip (composer, changed): the wavelength as "v nm".
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class OptionLabel implements Function2 {
    public final int wavelength;

    public OptionLabel(int wavelength) {
        this.wavelength = wavelength;
    }

    @Override
    public final Object invoke(Object composer0, Object changed) {
        Composer composer = (Composer) composer0;
        int i = ((Number) changed).intValue();
        // The label is drawn unless the low two changed bits are exactly 2. Bit 0 is passed on.
        // Otherwise the group is skipped.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            // For example, wavelength 1310 gives "1310 nm". Every other argument is zero, null or
            // false.
            ButtonKt.text(this.wavelength + " nm", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

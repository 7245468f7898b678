/*
 * Label of a power meter wavelength chip (composer, changed): the wavelength as "v nm".
 */
package unnamed;

public final class OptionLabel implements ModifierScope {
    public final int value;

    public OptionLabel(int value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer0, Object changed) {
        Composer composer = (Composer) composer0;
        int i = ((Number) changed).intValue();
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            ButtonKt.text(this.value + " nm", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Content of the power meter's first card: the reading relative to the reference, the stored
 * reference and the Set reference button (enabled with light). As an Action (kind 1) the button
 * starts a worker thread; as a Runnable (kind 2) it calls Native.opmReference under the device lock.
 * The next poll shows the new relative value.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import net.cysania.fsotdr.Native;

public final class PowerCardLambda implements Function3, Function2, Action, Runnable {
    public final byte kind;
    public final NativeDevice device;
    public final long secondary;
    public final OpticalReading reading;
    public final boolean hasLight;

    public PowerCardLambda(NativeDevice device, long secondary, OpticalReading reading, boolean hasLight) {
        this(device, secondary, reading, hasLight, (byte) 0);
    }

    public PowerCardLambda(NativeDevice device, long secondary, OpticalReading reading, boolean hasLight, byte kind) {
        this.kind = kind;
        this.device = device;
        this.secondary = secondary;
        this.reading = reading;
        this.hasLight = hasLight;
    }

    // Card content (ColumnScope): scope, composer, changed.
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return invoke(composer, changed);
    }

    @Override
    public final Object invoke(Object composer0, Object changed) {
        Composer composer = (Composer) composer0;
        int i = ((Number) changed).intValue();
        if (!composer.shouldExecute(i & 1, (i & 3) != 2)) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        AppTypography typography = (AppTypography) composer.consume(TypographyLocal.local);
        Modifier row = ModifierKt.paddingAxes(ComposeKt.baseModifier, 16.0F, 6.0F);
        ButtonKt.text("Relative to reference", ModifierKt.paddingAxes(ComposeKt.baseModifier, 16.0F, 8.0F), this.secondary,
                0L, null, 0L, null, 0L, 0, false, 0, 0, typography.titleSmall, composer, 48, 0, 131064);
        // Without light (or without a reading of this wavelength) the value is the en dash.
        String relative = this.hasLight ? String.format("%+.2f dB", reading.relativeDb) : "\u2013";
        ButtonKt.text(relative, row, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, typography.headlineSmall, composer, 48, 0,
                131068);
        String reference = reading != null ? String.format("Reference %.2f dBm", reading.referenceDbm) : "Reference \u2013";
        ButtonKt.text(reference, row, this.secondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, typography.bodyMedium, composer, 48,
                0, 131064);
        boolean changedDevice = composer.changedInstance(this.device);
        Object onClick = composer.rememberedValue();
        if (changedDevice || onClick == ComposerEmpty.EMPTY) {
            onClick = new PowerCardLambda(this.device, 0L, null, false, (byte) 1);
            composer.updateRememberedValue(onClick);
        }
        ComposeKt.button((Action) onClick, ModifierKt.paddingAll(ComposeKt.baseModifier, 12.0F), this.hasLight, null, null, null,
                null, null, ComposeKt.rememberComposableLambda(-1201434262, new LabelLambda("Set reference", (byte) 1), composer),
                composer, 805306416, 504);
        return kotlin.Unit.INSTANCE;
    }

    // Kind 1: the button's click.
    @Override
    public final Object invoke() {
        new Thread(new PowerCardLambda(this.device, 0L, null, false, (byte) 2)).start();
        return kotlin.Unit.INSTANCE;
    }

    // Kind 2: the device call. A failure is dropped: the poll's remark line reports a failing meter.
    @Override
    public final void run() {
        try {
            synchronized (this.device) {
                if (!this.device.closed) {
                    Native.opmReference(this.device.handle);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}

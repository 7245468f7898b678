/*
 * Small labels. As composable lambdas: kind 0 the power meter's second card (wavelength and how
 * the reference works), kind 1 a plain text (button labels), kind 2 the connection chip's label.
 * As Function1 (dropdown formatters): kind 18 a wavelength in nm, kind 19 an averaging time in s.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import net.cysania.fsotdr.MainActivity;

public final class LabelLambda implements Function1, Function2, Function3 {
    public final byte kind;
    // MainActivity (kind 0), NativeDevice or null (kind 2), String (kind 1), else null.
    public final Object payload;
    public final long color;

    public LabelLambda(MainActivity activity, long color, byte kind) {
        this.kind = kind;
        this.payload = activity;
        this.color = color;
    }

    public LabelLambda(NativeDevice device, long color, byte kind) {
        this.kind = kind;
        this.payload = device;
        this.color = color;
    }

    public LabelLambda(String text, byte kind) {
        this.kind = kind;
        this.payload = text;
        this.color = 0L;
    }

    public LabelLambda(byte kind) {
        this.kind = kind;
        this.payload = null;
        this.color = 0L;
    }

    @Override
    public final Object invoke(Object value) {
        int n = ((Number) value).intValue();
        return this.kind == 18 ? n + " nm" : n + " s";
    }

    // With a receiver scope (card column, button row): scope, composer, changed.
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
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.payload;
                Modifier row = ModifierKt.paddingAxes(ComposeKt.baseModifier, 16.0F, 8.0F);
                ButtonKt.text("Power meter at " + activity.getFiberWavelength() + " nm", row, 0L, 0L, null, 0L, null, 0L, 0, false,
                        0, 0, typography.titleSmall, composer, 48, 0, 131068);
                ButtonKt.text("Set reference stores the present level; the relative value is the loss from it. Readings refresh every 0.3 s.",
                        row, this.color, 0L, null, 0L, null, 0L, 0, false, 0, 0, typography.bodyMedium, composer, 48, 0, 131064);
                break;
            }
            case 2: {
                // The chip reads Connected in green with a handle, else Not connected.
                boolean connected = this.payload != null;
                ButtonKt.text(connected ? "Connected" : "Not connected", ModifierKt.paddingAxes(ComposeKt.baseModifier, 12.0F, 6.0F),
                        connected ? this.color : 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, typography.bodyMedium, composer, 48, 0,
                        connected ? 131064 : 131068);
                break;
            }
            default:
                ButtonKt.text((String) this.payload, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, typography.bodyMedium, composer,
                        0, 0, 131070);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * The summary card's content (kind 10; scope, composer, changed): fiber length, total loss and the
 * number of events of the trace result.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SummaryLambda implements Function3, Function2 {
    public final TraceResult trace;
    public final byte kind;

    public SummaryLambda(TraceResult trace, byte kind) {
        this.trace = trace;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object first, Object second) {
        Composer composer = (Composer) first;
        int ch = (Integer) second;
        if (composer.shouldExecute(ch & 1, (ch & 0x11) != 16)) {
            AppTypography typography = (AppTypography) composer.consume(TypographyLocal.local);
            long secondary = ((ThemeColors) composer.consume(ThemeLocal.local)).onSurfaceVariant;
            Modifier padded = ModifierKt.paddingAxes(ComposeKt.baseModifier, 16.0F, 4.0F);
            // Lengths from 1 km up are shown in km with three decimals, e.g. 12345.6 m as 12.346 km.
            double length = trace.fiberLength;
            String lengthText = length >= 1000.0 ? String.format("%.3f km", length / 1000.0) : String.format("%.1f m", length);
            ButtonKt.text("Fiber length " + lengthText, padded, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, typography.titleMedium,
                    composer, 0, 0, 131068);
            ButtonKt.text(String.format("Total loss %.2f dB \u00b7 %d events", trace.totalLoss, trace.events.size()), padded,
                    secondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, typography.bodyMedium, composer, 0, 0, 131064);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    // Without a receiver scope: composer, changed.
    @Override
    public final Object invoke(Object composer, Object changed) {
        return invoke(null, composer, changed);
    }
}

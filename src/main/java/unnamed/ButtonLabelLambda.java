/*
 * The measure button's label (button row content: scope, composer, changed): kind 0 "Stop", kind 1
 * "Measure", in the given style.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonLabelLambda implements Function3, Function2 {
    public final TextStyle style;
    public final byte kind;

    public ButtonLabelLambda(TextStyle style, byte kind) {
        this.style = style;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object first, Object second) {
        Composer composer = (Composer) first;
        int ch = (Integer) second;
        if (composer.shouldExecute(ch & 1, (ch & 0x11) != 16)) {
            ButtonKt.text(kind == 0 ? "Stop" : "Measure", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0,
                    0, 131070);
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

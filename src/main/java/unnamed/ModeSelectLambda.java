/*
 * The module chooser's content: one segment per offered module, the shown one marked; a pick
 * stores the module name, which switches MainContent's module area.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import net.cysania.fsotdr.MainActivity;

public final class ModeSelectLambda implements Function3, Function1 {
    public final ArrayList modules;
    public final MainActivity activity;
    public final String selected;

    public ModeSelectLambda(ArrayList modules, MainActivity activity, String selected) {
        this.modules = modules;
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object scope, Object first, Object second) {
        Composer composer = (Composer) first;
        int ch = (Integer) second;
        if (composer.shouldExecute(ch & 1, (ch & 0x11) != 16)) {
            ModifierKt.segmentedSelector(modules, modules.indexOf(selected), true, this, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    // A segment's pick: its index in modules.
    @Override
    public final Object invoke(Object index) {
        activity.selectedModule.setValue(modules.get((Integer) index));
        return kotlin.Unit.INSTANCE;
    }
}

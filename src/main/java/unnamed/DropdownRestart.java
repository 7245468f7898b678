/* Restart block of DropdownField: re-runs it with the same arguments, forced (changed | 1). */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.cysania.fsotdr.MainActivity;

/**
 * Holds every argument of one DropdownField call, so a recomposition can repeat that exact call
 * from this object alone, without the caller's scope.
 */
public final class DropdownRestart implements Function2 {
    public final MainActivity activity;
    public final String label;
    public final Integer selected;
    public final List options;
    public final Function1 labelOf;
    public final Function1 itemEnabled;
    public final Function1 onSelect;
    /**
     * The changed mask of the captured call; the shouldExecute checks in this code take its low
     * bit as the first argument, and replay sets that bit.
     */
    public final int changed;
    /**
     * Handed back to DropdownField's last parameter exactly as captured.
     */
    public final int defaults;

    public DropdownRestart(MainActivity activity, String label, Integer selected, List options, Function1 labelOf,
            Function1 itemEnabled, Function1 onSelect, int changed, int defaults) {
        this.activity = activity;
        this.label = label;
        this.selected = selected;
        this.options = options;
        this.labelOf = labelOf;
        this.itemEnabled = itemEnabled;
        this.onSelect = onSelect;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        activity.DropdownField(label, selected, options, labelOf, itemEnabled, onSelect, (Composer) composer, changed | 1,
                defaults);
        return kotlin.Unit.INSTANCE;
    }
}

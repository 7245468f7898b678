/*
 * A dropdown's menu content (scope, composer, changed): one item per option that itemEnabled
 * allows, labelled by labelOf. As an Action (second constructor) it is one item's click: hand the
 * option to onSelect and close the menu.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DropdownItemsLambda implements Function3, Action {
    public final List options;
    public final Function1 itemEnabled;
    public final Function1 onSelect;
    public final Function1 labelOf;
    public final StateHolder expanded;
    /** The clicked option (item click), else null. */
    public final Object option;

    public DropdownItemsLambda(List options, Function1 itemEnabled, Function1 onSelect, Function1 labelOf, StateHolder expanded) {
        this(options, itemEnabled, onSelect, labelOf, expanded, null);
    }

    public DropdownItemsLambda(List options, Function1 itemEnabled, Function1 onSelect, Function1 labelOf, StateHolder expanded,
            Object option) {
        this.options = options;
        this.itemEnabled = itemEnabled;
        this.onSelect = onSelect;
        this.labelOf = labelOf;
        this.expanded = expanded;
        this.option = option;
    }

    @Override
    public final Object invoke(Object scope, Object first, Object second) {
        Composer composer = (Composer) first;
        int ch = (Integer) second;
        if (composer.shouldExecute(ch & 1, (ch & 0x11) != 16)) {
            for (Object item : options) {
                // The click is remembered per item, rebuilt when the option or the handler changes.
                boolean changed = composer.changedInstance(item) | composer.changedInstance(onSelect);
                Object onClick = composer.rememberedValue();
                if (changed || onClick == ComposerEmpty.EMPTY) {
                    onClick = new DropdownItemsLambda(options, itemEnabled, onSelect, labelOf, expanded, item);
                    composer.updateRememberedValue(onClick);
                }
                // A disabled option (a pulse the range doesn't allow) is left out of the menu.
                if ((Boolean) itemEnabled.invoke(item)) {
                    AppWidgetsKt.menuItem((String) labelOf.invoke(item), (Action) onClick, composer, 0);
                }
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        onSelect.invoke(option);
        ((MutableState) expanded).setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}

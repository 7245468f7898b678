/*
 * The overflow menu's items (kind 0, the menu content) and their clicks (kinds 1-6): each click
 * closes the menu, then starts its file action or shows its dialog. MainContent's launchers reach
 * the handlers crosswise by name: its "import" launcher ends in MainActivityAction 3 (open SOR),
 * its "open" launcher in MainActivityAction 2 (import DB), so each label takes the action that
 * does what it says.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import net.cysania.fsotdr.MainActivity;

public final class MenuContentLambda implements Function3, Action {
    public final MainActivity activity;
    /** Launches OpenDocument into MainActivityAction 3: open a SOR file. */
    public final Action openSorAction;
    public final Action saveSorAction;
    public final Action savePdfAction;
    /** Launches OpenDocument into MainActivityAction 2: import the calibration DB. */
    public final Action importDbAction;
    public final StateHolder expanded;
    public final byte kind;

    public MenuContentLambda(MainActivity activity, Action importAction, Action saveSorAction, Action savePdfAction,
            Action openAction, StateHolder expanded) {
        this(activity, importAction, saveSorAction, savePdfAction, openAction, expanded, (byte) 0);
    }

    public MenuContentLambda(MainActivity activity, Action openSorAction, Action saveSorAction, Action savePdfAction,
            Action importDbAction, StateHolder expanded, byte kind) {
        this.activity = activity;
        this.openSorAction = openSorAction;
        this.saveSorAction = saveSorAction;
        this.savePdfAction = savePdfAction;
        this.importDbAction = importDbAction;
        this.expanded = expanded;
        this.kind = kind;
    }

    private MenuContentLambda item(byte kind) {
        return new MenuContentLambda(activity, openSorAction, saveSorAction, savePdfAction, importDbAction, expanded, kind);
    }

    // Kind 0: the menu content (scope, composer, changed).
    @Override
    public final Object invoke(Object scope, Object first, Object second) {
        Composer composer = (Composer) first;
        int ch = (Integer) second;
        if (composer.shouldExecute(ch & 1, (ch & 0x11) != 16)) {
            AppWidgetsKt.menuItem("Import calibration DB", item((byte) 1), composer, 6);
            AppWidgetsKt.menuItem("Open SOR", item((byte) 2), composer, 6);
            AppWidgetsKt.menuItem("Save SOR", item((byte) 3), composer, 6);
            AppWidgetsKt.menuItem("Save PDF report", item((byte) 4), composer, 6);
            AppWidgetsKt.menuItem("Theme", item((byte) 5), composer, 6);
            AppWidgetsKt.menuItem("About", item((byte) 6), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    // Kinds 1-6: an item's click.
    @Override
    public final Object invoke() {
        ((MutableState) expanded).setValue(Boolean.FALSE);
        switch (kind) {
            case 1: importDbAction.invoke(); break;
            case 2: openSorAction.invoke(); break;
            case 3: saveSorAction.invoke(); break;
            case 4: savePdfAction.invoke(); break;
            case 5: activity.showThemes.setValue(Boolean.TRUE); break;
            default: activity.showAbout.setValue(Boolean.TRUE); break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Restart block of ResultsSection (kind 0): re-runs it with the same four file actions.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import net.cysania.fsotdr.MainActivity;

/**
 * When invoked, this calls ResultsSection again with the stored activity, four actions and changed
 * flags. The second argument is ignored.
 */
public final class ResultsRestart implements Function2 {
    public final MainActivity activity;
    public final Action importAction;
    public final Action saveSorAction;
    public final Action savePdfAction;
    public final Action openAction;
    /**
     * These are the changed flags of the first call. Invoke sets bit 0 before passing them, so 6
     * becomes 7.
     */
    public final int changed;
    public final byte kind;

    public ResultsRestart(MainActivity activity, Action importAction, Action saveSorAction, Action savePdfAction,
            Action openAction, int changed, byte kind) {
        this.activity = activity;
        this.importAction = importAction;
        this.saveSorAction = saveSorAction;
        this.savePdfAction = savePdfAction;
        this.openAction = openAction;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The actions go to ResultsSection in the order they are stored, so each parameter gets
        // the handler it first received.
        activity.ResultsSection(importAction, saveSorAction, savePdfAction, openAction, (Composer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}

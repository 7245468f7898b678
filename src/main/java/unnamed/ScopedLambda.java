/*
 * Kinds 11 and 14 restart HintCard and SummaryCard with their argument; kind 13 is the theme
 * dialog's body, one segment per (key, label) option, whose pick stores and applies the theme.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.cysania.fsotdr.MainActivity;

/**
 * One class covers three roles by kind. As Function2 it restarts a card or draws the theme
 * options. As Function1 it is the selector's pick callback, so it must carry the same option list
 * for both roles.
 */
public final class ScopedLambda implements Function2, Function1 {
    public final byte kind;
    public final int changed;
    public final MainActivity activity;
    /** Modifier (kind 11), TraceResult (kind 14) or the option pairs (kind 13). */
    public final Object payload;

    public ScopedLambda(byte kind, int changed, MainActivity activity, Object payload) {
        this.kind = kind;
        this.changed = changed;
        this.activity = activity;
        this.payload = payload;
    }

    /**
     * This is the theme options' constructor. Changed is 0, and payload is the list of pairs, each
     * a theme key first and its label second.
     */
    public ScopedLambda(List options, MainActivity activity, byte kind) {
        this(kind, 0, activity, options);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        // Kinds 11 and 14 ignore the second argument. Any other kind, not only 13, draws the
        // option list.
        switch (kind) {
            case 11:
                activity.HintCard((Modifier) payload, composer, changed | 1);
                break;
            case 14:
                activity.SummaryCard((TraceResult) payload, composer, changed | 1);
                break;
            default: {
                int ch = (Integer) second;
                if (composer.shouldExecute(ch & 1, (ch & 3) != 2)) {
                    List options = (List) payload;
                    ArrayList labels = new ArrayList<>(options.size());
                    // If no key equals themeSetting's value, selected stays -1 when it reaches
                    // segmentedSelector. If keys repeat, the last match wins.
                    int selected = -1;
                    for (int k = 0; k < options.size(); k++) {
                        Pair option = (Pair) options.get(k);
                        labels.add(option.second);
                        if (ComposeKt.areEqual(option.first, activity.themeSetting.getValue())) selected = k;
                    }
                    // This object passes itself as the pick callback, so the index it gets back
                    // points into the same list the labels came from.
                    ModifierKt.segmentedSelector(labels, selected, true, this, composer, 0, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    // Kind 13's pick: stores the chosen key under "theme" and applies it.
    @Override
    public final Object invoke(Object index) {
        // The index maps to the pair at the same position as its label, so index 2 picks the third
        // pair's key.
        String key = (String) ((Pair) ((List) payload).get((Integer) index)).first;
        // The state changes first, so the theme applies at once. SharedPreferences' apply writes
        // to disk asynchronously.
        activity.themeSetting.setValue(key);
        ((SharedPreferences) activity.preferences$delegate.getValue()).edit().putString("theme", key).apply();
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * MainActivity's restart blocks and small composable lambdas. With a mask (first constructor) a
 * kind re-runs the composable whose restart group stored it, forcing it (changed | 1). Without one
 * (second constructor) it is a composable lambda: 0 the main content, 4 and 8 the Close buttons of
 * the theme and About dialogs, 10 the root content in the chosen theme.
 */
package unnamed;

import android.content.res.Configuration;

import kotlin.jvm.functions.Function2;

import net.cysania.fsotdr.MainActivity;

public final class ComposeRestart implements Function2 {
    public final MainActivity activity;
    public final int changed;
    public final byte kind;

    public ComposeRestart(MainActivity activity, int changed, byte kind) {
        this.activity = activity;
        this.changed = changed;
        this.kind = kind;
    }

    public ComposeRestart(MainActivity activity, byte kind) {
        this(activity, 0, kind);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        int force = changed | 1;
        switch (kind) {
            case 0:
                activity.MainContent(composer, 0);
                break;
            case 1:
                activity.MainContent(composer, force);
                break;
            case 2:
            case 3:
                activity.VflSection(composer, force);
                break;
            case 4:
            case 8: {
                int ch = (Integer) second;
                if (composer.shouldExecute(ch & 1, (ch & 3) != 2)) {
                    // Kind 4 closes the theme dialog (ActivityThunk 5), kind 8 the About dialog.
                    boolean thisChanged = composer.changedInstance(activity);
                    Object onClose = composer.rememberedValue();
                    if (thisChanged || onClose == ComposerEmpty.EMPTY) {
                        onClose = new ActivityThunk(activity, kind == 4 ? (byte) 5 : (byte) 8);
                        composer.updateRememberedValue(onClose);
                    }
                    AppWidgetsKt.textButton("Close", (Action) onClose, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 5:
                activity.ThemeSelector(composer, force);
                break;
            case 6:
            case 7:
                activity.LaserSection(composer, force);
                break;
            case 9:
                activity.AboutSection(composer, force);
                break;
            case 10: {
                int ch = (Integer) second;
                if (composer.shouldExecute(ch & 1, (ch & 3) != 2)) {
                    // "dark" and "light" are fixed; "auto" follows the system's night mode.
                    String theme = (String) activity.themeSetting.getValue();
                    boolean night = (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                            == Configuration.UI_MODE_NIGHT_YES;
                    boolean dark = ComposeKt.areEqual(theme, "dark") || !ComposeKt.areEqual(theme, "light") && night;
                    AppWidgetsKt.appTheme(dark, new ComposeRestart(activity, (byte) 0), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 11:
                activity.PlaceholderSection(composer, force);
                break;
            case 12:
            case 13:
            case 14:
                activity.PowerSection(composer, force);
                break;
            case 15:
                activity.MeasureButton(composer, force);
                break;
            default:
                activity.CalibrationOptions(composer, force);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Menu action that starts one of MainContent's document launchers with its contract's input:
 * kinds 0 and 3 pick a file to read (OpenDocument, MIME types), kinds 1 and 2 name the document to
 * write (CreateDocument, a title).
 */
package unnamed;

public final class LauncherLambda implements Action {
    public final ResultLauncher launcher;
    public final byte kind;

    public LauncherLambda(ResultLauncher launcher, byte kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Reaches MainActivityAction 3: open a SOR file.
                launcher.launch(new String[]{"application/octet-stream", "*/*"});
                break;
            case 1:
                launcher.launch("trace.sor");
                break;
            case 2:
                launcher.launch("report.pdf");
                break;
            default:
                // Reaches MainActivityAction 2: a vendor APK or a raw SQLite file.
                launcher.launch(new String[]{"application/vnd.android.package-archive", "application/vnd.sqlite3",
                        "application/x-sqlite3", "application/octet-stream"});
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

// Stand-in for androidx.activity's ComponentActivity: a plain Activity that hands activity results
// to the launchers registered with it (ResultLauncher), as the real result registry does.
package net.cysania.fsotdr;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import unnamed.ResultLauncher;

public class ComponentActivity extends Activity {
    private final ArrayList<ResultLauncher> launchers = new ArrayList<>();

    /** Registers a launcher; its request code is its position. */
    public final int register(ResultLauncher launcher) {
        launchers.add(launcher);
        return launchers.size() - 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 0 && requestCode < launchers.size()) launchers.get(requestCode).deliver(resultCode, data);
    }
}

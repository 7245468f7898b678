/*
 * Holds button label contents as composable lambdas, each drawing one fixed Text string.
 */
package net.cysania.fsotdr

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Button label contents used by MainActivity.
internal object ComposableSingletonsMainActivity {
    /**
     * Each field's RowScope receiver matches the content slot type of a Material 3 Button, so the
     * lambda can be passed directly as that content; because each field is a var, any label can be
     * replaced at runtime.
     */
    var importDbLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text("Import DB")
    }
    var openLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text("Open")
    }
    var saveLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text("Save")
    }
    var reportLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text("Report")
    }
    var setReferenceLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text("Set reference")
    }
    var stopLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text("Stop")
    }
    var measureLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text("Measure")
    }
}

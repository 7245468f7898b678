/*
 * The app's arrangements (column top, row start) and its prebuilt composables: the About and Theme
 * dialog titles, the hint card's content and the dropdown fields' arrow. Each prebuilt composable is
 * a PrebuiltContent whose kind picks what it draws; it is called with or without a receiver scope.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier

object Layouts {
    @JvmField val top = VerticalArrangement(Arrangement.Top)
    @JvmField val start = HorizontalArrangement(Arrangement.Start)
    @JvmField val aboutTitle = ComposableLambda(-1, false, PrebuiltContent(0))
    @JvmField val themeTitle = ComposableLambda(-2, false, PrebuiltContent(1))
    @JvmField val hintContent = ComposableLambda(-3, false, PrebuiltContent(2))
    @JvmField val dropdownIcon = ComposableLambda(-4, false, PrebuiltContent(3))
}

class PrebuiltContent(@JvmField val kind: Byte) : (Any?, Any?) -> Any?, (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = invoke(composer, changed)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val body: @Composable () -> Unit = {
            when (kind.toInt()) {
                0 -> Text("About")
                1 -> Text("Theme")
                2 -> Column(RealModifier.padding(20.dp)) {
                    Text("No trace yet", style = MaterialTheme.typography.titleMedium)
                    Text("Connect the OTDR over USB, then press Measure.", RealModifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.bodyMedium)
                }
                else -> ExposedDropdownMenuDefaults.TrailingIcon(false)
            }
        }
        composeOn(composer as Composer, body)
        return Unit
    }
}

// Stand-ins for material3's MaterialTheme (content on a background Surface), TextButton, DropdownMenuItem and Text of an AnnotatedString, as the app's lambdas call them.
@file:JvmName("AppWidgetsKt")

package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier as RealModifier
import androidx.compose.ui.text.AnnotatedString as RealAnnotatedString

@Suppress("UNCHECKED_CAST")
private fun runWidget(composer: Composer, body: @Composable () -> Unit) =
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer.real, 0)

/** MaterialTheme with the dark or the light colour scheme; content drawn on its background colour. */
fun appTheme(dark: Boolean, content: (Any?, Any?) -> Any?, composer: Composer, changed: Int) = runWidget(composer) {
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
        Surface(RealModifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            content.invoke(Composer(currentComposer), 0)
        }
    }
}

fun textButton(label: String, onClick: Action, composer: Composer, changed: Int) = runWidget(composer) {
    TextButton(onClick = { onClick.invoke() }) { Text(label) }
}

fun menuItem(label: String, onClick: Action, composer: Composer, changed: Int) = runWidget(composer) {
    DropdownMenuItem(text = { Text(label) }, onClick = { onClick.invoke() })
}

/** Text of an annotated string (its link annotations are clickable); any other value is shown as its text. */
fun linkText(text: Any, composer: Composer, changed: Int) = runWidget(composer) {
    Text(text as? RealAnnotatedString ?: RealAnnotatedString(text.toString()))
}

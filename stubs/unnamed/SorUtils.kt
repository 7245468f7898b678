// Stand-in for Kotlin's collection and stream helpers (listOf, readBytes, copyTo) and for the
// material3 AlertDialog and the system-bars padding, which share the obfuscated name.
package unnamed

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.AlertDialog
import java.io.InputStream
import java.io.OutputStream

object SorUtils {
    @JvmStatic fun toList(items: Array<out Any?>): List<Any?> = items.asList()
    @JvmStatic fun listOf(items: Array<out Any?>): List<Any?> = items.asList()
    @JvmStatic fun listOfOne(item: Any?): List<Any?> = java.util.Collections.singletonList(item)
    @JvmStatic fun readBytes(input: InputStream): ByteArray = input.readBytes()
    @JvmStatic fun copyTo(input: InputStream, out: OutputStream): Long = input.copyTo(out)

    @JvmStatic fun systemBarsPadding(modifier: Modifier?): Modifier = modifier.toReal().systemBarsPadding().wrap()

    /** AlertDialog(onDismiss, confirm button, modifier, title, text, ...): colours and properties at their defaults. */
    @JvmStatic fun alertDialog(onDismiss: Action, confirm: ComposableLambda, modifier: Modifier?, title: ComposableLambda,
                               text: ComposableLambda, shape: Any?, containerColor: Long, iconContentColor: Long,
                               titleContentColor: Long, textContentColor: Long, properties: Any?, composer: Composer,
                               changed: Int) = composeOn(composer) {
        AlertDialog({ onDismiss.invoke() }, confirm.content(), modifier.toReal(), title = title.content(), text = text.content())
    }
}

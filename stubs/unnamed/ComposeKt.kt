// Stand-ins for Compose's ComposableLambda factory, size/fill/scroll/click modifiers, material3 Button, Kotlin's Intrinsics helpers and androidx.activity's rememberLauncherForActivityResult, under the obfuscated ComposeKt.
@file:JvmName("ComposeKt")

package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable as realClickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight as realFillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize as realFillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth as realFillMaxWidth
import androidx.compose.foundation.layout.height as realHeight
import androidx.compose.foundation.layout.size as realSize
import androidx.compose.foundation.layout.width as realWidth
import androidx.compose.foundation.rememberScrollState as realRememberScrollState
import androidx.compose.foundation.verticalScroll as realVerticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier
import androidx.compose.material3.ButtonDefaults as RealButtonDefaults

/** Runs a real composable (value-returning, or Unit) on the app's composer: on the JVM it is a (Composer, Int) function. */
@Suppress("UNCHECKED_CAST")
internal fun <T> composeOn(composer: Composer, body: @Composable () -> T): T =
    (body as (androidx.compose.runtime.Composer, Int) -> T)(composer.real, 0)

/** The Modifier companion (the empty modifier). */
@JvmField val baseModifier: EmptyModifier = EmptyModifier.INSTANCE
@JvmField val fillMaxSize: Modifier = RealModifier.realFillMaxSize().wrap()
@JvmField val fillMaxWidth: Modifier = RealModifier.realFillMaxWidth().wrap()
@JvmField val fillMaxHeight: Modifier = RealModifier.realFillMaxHeight().wrap()

fun size(size: Float): Modifier = RealModifier.realSize(size.dp).wrap()
fun width(width: Float): Modifier = RealModifier.realWidth(width.dp).wrap()
fun height(modifier: Modifier?, height: Float): Modifier = modifier.toReal().realHeight(height.dp).wrap()

fun clickable(modifier: Modifier?, onClick: Action): Modifier = modifier.toReal().realClickable { onClick.invoke() }.wrap()

fun rememberScrollState(composer: Composer): ScrollState = composeOn(composer) { realRememberScrollState() }

fun verticalScroll(modifier: Modifier?, state: ScrollState): Modifier = modifier.toReal().realVerticalScroll(state).wrap()

/** Compose's rememberComposableLambda: kept in the composer's slot while its block stays the same object. */
fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda {
    val old = composer.rememberedValue()
    if (old is ComposableLambda && old.block === block) return old
    return ComposableLambda(key, true, block).also { composer.updateRememberedValue(it) }
}

/** Kotlin's Intrinsics.areEqual. */
fun areEqual(a: Any?, b: Any?): Boolean = a == b

/** Kotlin's Intrinsics.throwUninitializedPropertyAccessException. */
fun throwUninitialized(name: String): Nothing =
    throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")

/**
 * material3 Button; its content runs the lambda with the button's RowScope. Defaults bit 2 enables it,
 * bit 4 gives the default colours; shape, elevation, border and padding stay at their defaults.
 */
fun button(onClick: Action, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
           border: Any?, padding: Any?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
    composeOn(composer) {
        Button(
            onClick = { onClick.invoke() },
            modifier = modifier.toReal(),
            enabled = if (defaults and 4 != 0) true else enabled,
            colors = if (defaults and 16 != 0) RealButtonDefaults.buttonColors() else colors as ButtonColors,
            content = content.scoped<RowScope>(),
        )
    }

/** rememberLauncherForActivityResult: one launcher per call site, registered with the hosting activity; results reach the latest callback. */
fun rememberLauncher(contract: ResultContract, callback: (Any?) -> Any?, composer: Composer): ResultLauncher = composeOn(composer) {
    val activity = LocalActivity.current!!
    remember { ResultLauncher(activity, contract) }.also { it.callback = callback }
}

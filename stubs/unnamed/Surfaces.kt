// Stand-ins for material3's Surface (card, clickable surface) and a bottom sheet with its properties, as the app calls them.
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier

object SurfaceKt {
    /**
     * A Surface whose content is a column (the app's card lambdas take that scope). Defaults bit 3 gives the
     * content colour that suits color, bit 5 no shadow elevation.
     */
    @JvmStatic
    fun card(modifier: Modifier?, shape: Any, color: Long, contentColor: Long, elevation: Float,
             content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) = composeOn(composer) {
        Surface(
            modifier.toReal(), realOf(shape), Color(color.toULong()),
            if (defaults and 8 != 0) contentColorFor(Color(color.toULong())) else Color(contentColor.toULong()),
            shadowElevation = if (defaults and 32 != 0) 0.dp else elevation.dp,
        ) { Column { content.invoke(this, Composer(currentComposer), 0) } }
    }

    /**
     * A clickable Surface; defaults bit 1 leaves the modifier plain, bit 2 enables it, bit 5 gives the content
     * colour that suits color, bit 6 no tonal elevation. Border and interaction source stay at their defaults.
     */
    @JvmStatic
    fun clickableSurface(onClick: Action, modifier: Modifier?, enabled: Boolean, shape: Any, color: Long, contentColor: Long,
                         elevation: Float, border: Any?, interactionSource: Any?, content: ComposableLambda,
                         composer: Composer, changed: Int, defaults: Int) = composeOn(composer) {
        Surface(
            onClick = { onClick.invoke() },
            modifier = if (defaults and 2 != 0) RealModifier else modifier.toReal(),
            enabled = if (defaults and 4 != 0) true else enabled,
            shape = realOf(shape),
            color = Color(color.toULong()),
            contentColor = if (defaults and 32 != 0) contentColorFor(Color(color.toULong())) else Color(contentColor.toULong()),
            tonalElevation = if (defaults and 64 != 0) 0.dp else elevation.dp,
        ) { content.invoke(Composer(currentComposer), 0) }
    }
}

/** The bottom sheet's properties; the sheet the app shows has no dismissal, so they hold nothing it reads. */
class SheetProperties

object ModalSheet {
    /**
     * The module chooser's sheet. The app composes it while it is to be seen and gives it no dismiss action, so it is
     * drawn in place at the foot of the screen's column: a sheet-shaped Surface holding the content (a column). Colour 0 takes the sheet's default colours.
     */
    @JvmStatic
    fun show(modifier: Modifier?, containerColor: Long, contentColor: Long, properties: SheetProperties,
             content: ComposableLambda, composer: Composer, changed: Int) = composeOn(composer) {
        val container = if (containerColor == 0L) BottomSheetDefaults.ContainerColor else Color(containerColor.toULong())
        Surface(
            modifier.toReal().fillMaxWidth(), BottomSheetDefaults.ExpandedShape, container,
            if (contentColor == 0L) contentColorFor(container) else Color(contentColor.toULong()),
            tonalElevation = BottomSheetDefaults.Elevation,
        ) {
            Column(RealModifier.padding(16.dp)) { content.invoke(this, Composer(currentComposer), 0) }
        }
    }
}

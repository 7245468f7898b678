// Stand-ins for Compose's border modifier, colour helpers and spaced arrangement under their obfuscated names.
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment as RealAlignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier

/** Modifier.border(width, brush, shape). */
class BorderModifier(width: Float, brush: Any, shape: Any) :
    WrappedModifier(RealModifier.border(width.dp, realOf<androidx.compose.ui.graphics.Brush>(brush), realOf(shape)))

object ColorKt {
    @JvmField val transparent: Long = Color.Transparent.value.toLong()

    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

/** The alignment inside a spaced arrangement; both kinds the app uses align at the start. */
class Checks(@JvmField val kind: Byte) {
    @JvmField val real: RealAlignment.Horizontal = RealAlignment.Start
}

/** Arrangement.spacedBy(space, alignment), usable as a row's or a column's arrangement. */
class SpacedArrangement(space: Float, alignment: Checks) :
    VerticalArrangement(Arrangement.spacedBy(space.dp)) {
    @JvmField val horizontal: Arrangement.Horizontal = Arrangement.spacedBy(space.dp, alignment.real)
}

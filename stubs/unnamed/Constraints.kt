// Stand-ins for Compose's BoxWithConstraints scope, Constraints, Density and Dp comparison, Spacer, sizeIn,
// FilterChip and the Row's default vertical alignment, as the app's sections call them.
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.FilterChip
import androidx.compose.ui.Alignment as RealAlignment
import androidx.compose.ui.Modifier as RealModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** BoxWithConstraintsScope: the incoming constraints (packed by ConstraintsUtil) and the density. */
class ConstrainedScope(@JvmField val constraints: Long, @JvmField val density: DensityScope) {
    override fun equals(other: Any?) = other is ConstrainedScope && other.constraints == constraints && other.density == density
    override fun hashCode() = constraints.hashCode() * 31 + density.hashCode()
}

/** Density: pixels to dp. */
class DensityScope(@JvmField val real: Density) {
    fun toDp(px: Int): Float = with(real) { px.toDp().value }
    override fun equals(other: Any?) = other is DensityScope && other.real == real
    override fun hashCode() = real.hashCode()
}

/** Constraints as a long: max width in the high 32 bits, max height in the low ones (Constraints.Infinity: unbounded). */
object ConstraintsUtil {
    fun pack(c: Constraints): Long = (c.maxWidth.toLong() shl 32) or (c.maxHeight.toLong() and 0xFFFFFFFFL)
    @JvmStatic fun maxWidth(packed: Long): Int = (packed shr 32).toInt()
    @JvmStatic fun maxHeight(packed: Long): Int = packed.toInt()
    @JvmStatic fun hasBoundedWidth(packed: Long): Boolean = maxWidth(packed) != Constraints.Infinity
    @JvmStatic fun hasBoundedHeight(packed: Long): Boolean = maxHeight(packed) != Constraints.Infinity
}

/** Dp.compareTo. */
object DpMath {
    @JvmStatic fun compare(a: Float, b: Float): Int = Dp(a).compareTo(Dp(b))
}

/** Spacer(modifier). */
object Placeholders {
    @JvmStatic fun fill(modifier: Modifier?, composer: Composer, changed: Int) = composeOn(composer) { Spacer(modifier.toReal()) }
}

/** Modifier.sizeIn(minWidth, minHeight, maxWidth, maxHeight); defaults bits 0-3 leave a bound unspecified, as NaN does. */
class SizeModifier(minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, defaults: Int) : WrappedModifier(
    RealModifier.sizeIn(
        if (defaults and 1 != 0) Dp.Unspecified else minWidth.dp,
        if (defaults and 2 != 0) Dp.Unspecified else minHeight.dp,
        if (defaults and 4 != 0) Dp.Unspecified else maxWidth.dp,
        if (defaults and 8 != 0) Dp.Unspecified else maxHeight.dp,
    ),
)

/** A FilterChip(selected, onClick, label); defaults bit 4 leaves it enabled, the other arguments stay at their defaults. */
object SelectableItems {
    @JvmStatic
    fun item(selected: Boolean, onClick: Action, label: ComposableLambda, modifier: Modifier?, enabled: Boolean,
             leadingIcon: Any?, trailingIcon: Any?, shape: Any?, colors: Any?, elevation: Any?,
             composer: Composer, changed: Int, defaults: Int) = composeOn(composer) {
        FilterChip(selected, { onClick.invoke() }, label.content(), modifier.toReal(),
            enabled = if (defaults and 16 != 0) true else enabled)
    }
}

/** Alignment.Top, the Row's default vertical alignment. */
object UiConstants {
    @JvmField val rowAlignment = AlignmentVertical(RealAlignment.Top)
}

// Stand-ins for Compose's shapes (CircleShape, RoundedCornerShape, a percent CornerSize) and SolidColor brush; each holds the real object in `real`.
package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

/** A corner size of a percent of the shape's smaller side. */
class PercentCornerSize(percent: Float) {
    @JvmField val real: CornerSize = CornerSize(percent.toInt())
}

/** RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart). */
class CornerShape(@JvmField val real: Shape) {
    constructor(topStart: PercentCornerSize, topEnd: PercentCornerSize, bottomEnd: PercentCornerSize, bottomStart: PercentCornerSize) :
        this(RoundedCornerShape(topStart.real, topEnd.real, bottomEnd.real, bottomStart.real))
}

object Shapes {
    @JvmField val circle = CornerShape(CircleShape)

    /** RoundedCornerShape(radius.dp). */
    @JvmStatic fun rounded(radius: Float) = CornerShape(RoundedCornerShape(radius.dp))
}

/** SolidColor of a packed Color value. */
class SolidBrush(color: Long) {
    @JvmField val real: Brush = SolidColor(Color(color.toULong()))
}

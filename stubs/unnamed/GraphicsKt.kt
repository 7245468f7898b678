// Stand-ins for Compose's Color(argb), RectangleShape and BoxWithConstraints, under the obfuscated GraphicsKt.
@file:JvmName("GraphicsKt")

package unnamed

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity

/** Color(0xAARRGGBB) as its packed value. */
fun color(argb: Long): Long = Color(argb).value.toLong()

@JvmField val rectangleShape: CornerShape = CornerShape(RectangleShape)

/** BoxWithConstraints(modifier): content gets a ConstrainedScope with the incoming constraints and the density. */
fun scaffold(modifier: Modifier?, contentAlignment: Any?, content: ComposableLambda, composer: Composer, changed: Int) =
    composeOn(composer) {
        BoxWithConstraints(modifier.toReal()) {
            val scope = ConstrainedScope(ConstraintsUtil.pack(constraints), DensityScope(LocalDensity.current))
            content.invoke(scope, Composer(currentComposer), 0)
        }
    }

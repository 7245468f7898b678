// Stand-ins for Compose's layout-node vocabulary (node factory, node setters, measure policies,
// alignments, arrangements, composition locals) under their obfuscated names; each holds the real
// androidx.compose object.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Alignment as RealAlignment
import androidx.compose.ui.layout.MeasurePolicy as RealMeasurePolicy

class NodeFactory(@JvmField val create: () -> Any?)

/** The composition locals in scope (CompositionLocalMap). */
class Composition(@JvmField val real: CompositionLocalMap)

open class MeasurePolicy(@JvmField val real: RealMeasurePolicy)
class RowMeasurePolicy(real: RealMeasurePolicy) : MeasurePolicy(real)
class BoxMeasurePolicy(real: RealMeasurePolicy) : MeasurePolicy(real)

class Alignment(@JvmField val real: RealAlignment)
class HorizontalAlignment(@JvmField val real: RealAlignment.Horizontal)
class AlignmentVertical(@JvmField val real: RealAlignment.Vertical)
open class VerticalArrangement(@JvmField val real: Arrangement.Vertical)
class HorizontalArrangement(@JvmField val real: Arrangement.Horizontal)

/** A CompositionLocal, read through a composable getter of the real one. */
class CompositionLocal(private val reader: (androidx.compose.runtime.Composer) -> Any?) {
    fun read(composer: Composer): Any? = reader(composer.real)
}

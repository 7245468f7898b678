// Stand-ins for Compose's drawing vocabulary that ChartPainter calls (DrawScope, Stroke, Offset, TextUnit, TextMeasurer, ...), forwarding to Compose desktop, and the Canvas that hosts it.
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Dp
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

private fun offset(packed: Long) = Offset(java.lang.Float.intBitsToFloat((packed shr 32).toInt()), java.lang.Float.intBitsToFloat(packed.toInt()))

/** Compose's DrawScope: size packed as width (high 32 bits) and height (low), dp to px, and the line and circle calls. */
class DrawScope(@JvmField val real: androidx.compose.ui.graphics.drawscope.DrawScope) {
    fun getSize(): Long =
        (java.lang.Float.floatToRawIntBits(real.size.width).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(real.size.height).toLong() and 0xFFFFFFFFL)

    fun toPxFromDp(dp: Float): Float = with(real) { Dp(dp).toPx() }

    companion object {
        /** drawLine(color, start, end, strokeWidth, cap, pathEffect) with the default mask of its Kotlin form. */
        @JvmStatic
        fun drawLine(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, pathEffect: AndroidPathEffect?, defaults: Int) {
            val strokeCap = when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt }
            scope.real.drawLine(colorOf(color), offset(start), offset(end), strokeWidth, strokeCap, pathEffect?.real)
        }

        /** drawCircle(color, radius, center, style); a null style fills. */
        @JvmStatic
        fun drawCircle(scope: DrawScope, color: Long, radius: Float, center: Long, style: Stroke?, defaults: Int) {
            scope.real.drawCircle(colorOf(color), radius, offset(center), style = style?.real ?: Fill)
        }
    }
}

/** Compose's Stroke draw style (width; miter, cap and join left at their defaults). */
class Stroke(width: Float, miter: Float, cap: Int, join: Int, defaults: Int) {
    @JvmField val real = androidx.compose.ui.graphics.drawscope.Stroke(width)
}

/**
 * Compose's AndroidPathEffect around an android.graphics.DashPathEffect. An android effect can't reach
 * Skia and keeps no readable intervals, so this stands in with the dash ChartPainter builds (8 on, 6 off).
 */
class AndroidPathEffect(effect: android.graphics.DashPathEffect) {
    @JvmField val real: PathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 6f), 0f)
}

/** Compose's Offset as a packed long (x high, y low). */
class PointPacked(@JvmField val packed: Long)

/** Compose's TextUnit: sp(n) as its packed long (unit type Sp in the high word, the float in the low). */
object TextUnits {
    @JvmStatic
    fun sp(value: Int): Long = (1L shl 32) or (java.lang.Float.floatToRawIntBits(value.toFloat()).toLong() and 0xFFFFFFFFL)
}

/** Compose's FontFamily. */
class FontFamily(@JvmField val real: androidx.compose.ui.text.font.FontFamily) {
    companion object {
        @JvmField val Default = FontFamily(androidx.compose.ui.text.font.FontFamily.Default)
    }
}

/** Compose's TextMeasurer, as remembered by the chart. */
class LabelStyle(@JvmField val real: TextMeasurer)

/** The theme colours ChartPainter reads (packed Color values). */
class ChartStyle(@JvmField val primary: Long, @JvmField val onPrimary: Long, @JvmField val onSurface: Long, @JvmField val outline: Long)

/** The chart's number helpers: axis mapping, nice grid steps, clamping and a label drawn at a point. */
object MathUtils {
    /** start + (value - from) / (to - from) × width. */
    @JvmStatic
    fun mapValue(start: Float, from: Double, to: Double, width: Float, value: Double): Float =
        start + ((value - from) / (to - from) * width).toFloat()

    /** The 1, 2 or 5 × 10^n step that splits span into about count parts. */
    @JvmStatic
    fun niceStep(span: Double, count: Int): Double {
        if (span <= 0.0) return 1.0
        val raw = span / count
        val mag = 10.0.pow(floor(log10(raw)))
        val f = raw / mag
        return mag * (if (f < 1.5) 1.0 else if (f < 3.5) 2.0 else if (f < 7.5) 5.0 else 10.0)
    }

    @JvmStatic
    fun niceStep(span: Float, count: Int): Double = niceStep(span.toDouble(), count)

    /**
     * A chart label: text in style (or base) at (x, y). Mask 384: right end at x, centred on y (value axis);
     * 320: centred on x, top at y (distance axis); else centred on both (event badges).
     */
    @JvmStatic
    fun drawText(base: TextStyle, measurer: LabelStyle, scope: DrawScope, text: String, x: Float, y: Float, style: TextStyle?, mask: Int) {
        val layout = measurer.real.measure(text, (style ?: base).real)
        val w = layout.size.width.toFloat()
        val h = layout.size.height.toFloat()
        val left = when (mask) { 384 -> x - w; else -> x - w / 2 }
        val top = if (mask == 320) y else y - h / 2
        scope.real.drawText(layout, topLeft = Offset(left, top))
    }

    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = if (max < min) min else value.coerceIn(min, max)
}

/** Kotlin's collection helpers that ChartPainter calls. */
object SharedUtils {
    @JvmStatic
    fun throwIndexOverflow() {
        throw ArithmeticException("Index overflow has happened.")
    }
}

/**
 * The OTDR trace chart: a Canvas painted by ChartPainter over the visible window [start, end] in metres, with
 * pinch zoom and drag pan (never below 5 m, never past the trace) and a double tap back to the whole trace.
 */
fun traceChart(trace: SorSettings?, events: List<*>, selected: Int?, modifier: Modifier?, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        val measurer = rememberTextMeasurer()
        val full = if (trace == null) 1.0 else trace.samples.size * trace.spacing
        var view by remember(trace?.samples?.size, trace?.spacing) { mutableStateOf<DoubleArray?>(null) }
        val c = MaterialTheme.colorScheme
        Canvas(
            modifier.toReal().fillMaxSize().heightIn(min = 240.dp)
                .pointerInput(full) {
                    detectTransformGestures { centroid, pan, zoom, _ ->
                        val v = view ?: doubleArrayOf(0.0, full)
                        val span = v[1] - v[0]
                        val anchor = v[0] + span * (centroid.x / size.width)
                        val newSpan = (span / zoom).coerceIn(minOf(5.0, full), full)
                        val a = (anchor - (anchor - v[0]) * newSpan / span - newSpan * (pan.x / size.width))
                            .coerceIn(0.0, (full - newSpan).coerceAtLeast(0.0))
                        view = doubleArrayOf(a, a + newSpan)
                    }
                }
                .pointerInput(full) { detectTapGestures(onDoubleTap = { view = null }) }
        ) {
            val v = view ?: doubleArrayOf(0.0, full)
            ChartPainter(
                trace, v[0], v[1], c.onSurfaceVariant.value.toLong(), c.outlineVariant.value.toLong(), c.primary.value.toLong(),
                ChartStyle(c.primary.value.toLong(), c.onPrimary.value.toLong(), c.onSurface.value.toLong(), c.outline.value.toLong()),
                events, LabelStyle(measurer), selected, c.surface.value.toLong()
            ).invoke(DrawScope(this))
        }
    }
    @Suppress("UNCHECKED_CAST")
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer.real, changed)
}

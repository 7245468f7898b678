/*
 * Draws an OTDR trace as a chart of sample values against distance, with grid labels, dashed event
 * markers and gesture zoom. The visible distance window is remembered state that resets when the
 * sample count or spacing changes, and null stands for the whole trace. Pinch and pan gestures
 * rewrite that window around the gesture centroid, and a double tap clears it. Each redraw
 * autoscales the vertical axis to the positive samples in view, then reduces them to one min/max
 * span per pixel column, joined at column midpoints.
 */
package net.cysania.fsotdr

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp
import kotlin.math.max
import kotlin.math.min
import unnamed.OtdrEvent
import unnamed.SorSettings

private val TraceColor = Color(0xFF4EA1FF)
private val GridColor = Color(0x33FFFFFF)
private val LabelColor = Color(0xFFB0B8C4)
private val EventColor = Color(0xFFE09A20)

/** Cartesian OTDR trace (distance × dB) with pinch/pan zoom and event markers. */
@Composable
fun TraceChart(trace: SorSettings?, events: List<OtdrEvent>, modifier: Modifier = Modifier) {
    val textMeasurer = rememberTextMeasurer()
    // Zoom state (x in meters). null = full trace.
    var viewRange by remember(trace?.samples?.size, trace?.spacing) {
        mutableStateOf<Pair<Double, Double>?>(null)
    }
    // The full length in meters is sample count times spacing; with no trace a 0..1 range keeps
    // the span nonzero.
    val fullRange = if (trace == null) 0.0 to 1.0 else 0.0 to (trace.samples.size * trace.spacing)
    val (x0, x1) = viewRange ?: fullRange

    Canvas(
        modifier = modifier
            .pointerInput(fullRange) {
                detectTransformGestures { centroid, pan, zoom, _ ->
                    val (a, b) = viewRange ?: fullRange
                    val span = b - a
                    // The centroid maps to a distance over the whole component width, not just the
                    // padded plot area.
                    val anchorX = a + span * (centroid.x / size.width)
                    // The span never drops below 5 m and never exceeds the full trace length unless
                    // that is shorter than 5 m.
                    val newSpan = (span / zoom).coerceAtMost(fullRange.second).coerceAtLeast(5.0)
                    // Keeps the anchor at the same screen fraction: a=0, span=1000, centroid at
                    // mid-width, zoom 2 gives anchor 500, newSpan 500, na=250, so 250..750; a
                    // positive pan.x then moves the window toward smaller distances.
                    var na = anchorX - (anchorX - a) * newSpan / span - newSpan * (pan.x / size.width)
                    // The window must start at or after 0 and end by the trace end; the upper
                    // bound is floored at 0 when the span exceeds the trace.
                    na = na.coerceIn(0.0, (fullRange.second - newSpan).coerceAtLeast(0.0))
                    viewRange = na to (na + newSpan)
                }
            }
            .pointerInput(fullRange) {
                detectTapGestures(onDoubleTap = { viewRange = null })
            },
    ) {
        // Nothing, not even the grid, is drawn without a trace.
        if (trace == null) return@Canvas
        val vA = x0
        val vB = x1

        // paddings in px
        val padL = 56f
        val padR = 8f
        val padT = 8f
        val padB = 28f
        val w = size.width - padL - padR
        val h = size.height - padT - padB

        fun px(distance: Double): Float = padL + ((distance - vA) / (vB - vA) * w).toFloat()
        // y axis: db max at top. Use trace min/max within view for autoscale.
        val iStart = max(0, (vA / trace.spacing).toInt())
        // The +1 includes the sample at the right edge, clamped to the array size.
        val iEnd = min(trace.samples.size, (vB / trace.spacing).toInt() + 1)
        var yMin = Float.MAX_VALUE; var yMax = -Float.MAX_VALUE
        // Only positive samples count toward the scale; zero or negative values are treated as
        // having no data.
        for (i in iStart until iEnd) { val v = trace.samples[i]; if (v > 0f) { yMin = min(yMin, v); yMax = max(yMax, v) } }
        if (yMin > yMax) { yMin = 0f; yMax = 1f }
        // Margin is 5% of the range but at least 0.5: values 2..22 give pad 1 and an axis of
        // 1..23.
        val pad = max(0.5f, (yMax - yMin) * 0.05f); yMin -= pad; yMax += pad
        fun py(db: Float): Float = padT + ((yMax - db) / (yMax - yMin)) * h

        val axisStyle = TextStyle(color = LabelColor, fontSize = 10.sp)

        // --- grid + axis labels ---
        val ticks = 5
        for (k in 0..ticks) {
            val dist = vA + (vB - vA) * k / ticks
            drawLine(GridColor, Offset(px(dist), padT), Offset(px(dist), padT + h))
            // Labels switch to kilometers once the visible span exceeds 5000 m.
            val label = if (vB - vA > 5000) "%.1f km".format(dist / 1000.0) else "%.0f m".format(dist)
            drawText(textMeasurer, label, topLeft = Offset(px(dist) - 18f, padT + h + 6f), style = axisStyle)
            val yv = yMin + (yMax - yMin) * k / ticks
            drawLine(GridColor, Offset(padL, py(yv)), Offset(padL + w, py(yv)))
            drawText(textMeasurer, "%.1f".format(yv), topLeft = Offset(4f, py(yv) - 7f), style = axisStyle)
        }

        // --- event markers ---
        for (ev in events) {
            // Launch events and events outside the window get no marker.
            if (ev.type == "launch") continue
            if (ev.distance < vA || ev.distance > vB) continue
            drawLine(EventColor, Offset(px(ev.distance), padT), Offset(px(ev.distance), padT + h),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 6f)))
        }

        // --- trace with min/max peak envelope per pixel column ---
        var lastPx: Offset? = null
        val cols = w.toInt().coerceAtLeast(1)
        for (c in 0 until cols) {
            // The product is taken in Long so that large sample counts times column indices cannot
            // overflow Int.
            val i0 = iStart + ((iEnd - iStart).toLong() * c / cols).toInt()
            // With fewer samples than columns, a column would otherwise be empty: 100 samples over
            // 400 columns gives column 1 i0=0, i1=0, which is raised to 1.
            val i1 = (iStart + ((iEnd - iStart).toLong() * (c + 1) / cols).toInt()).coerceAtLeast(i0 + 1)
            var colMin = Float.MAX_VALUE; var colMax = -Float.MAX_VALUE
            // The cap keeps the forced i0+1 inside the sample array.
            for (i in i0 until i1.coerceAtMost(trace.samples.size)) {
                val v = trace.samples[i]; if (v > 0f) { colMin = min(colMin, v); colMax = max(colMax, v) }
            }
            // A column without positive samples breaks the connecting line.
            if (colMin > colMax) { lastPx = null; continue }
            val x = padL + c
            // draw a vertical span then connect center
            drawLine(TraceColor, Offset(x, py(colMax)), Offset(x, py(colMin)), strokeWidth = 1.5f)
            lastPx?.let {
                drawLine(TraceColor, it, Offset(x, py((colMin + colMax) / 2f)), strokeWidth = 1.5f)
            }
            lastPx = Offset(x, py((colMin + colMax) / 2f))
        }
    }
}

/*
 * Renders TraceChart offscreen in a 400 by 300 ImageComposeScene and sends a two-finger pinch. It
 * does this once with no trace and once with a two-sample trace. Coroutine exceptions go to a
 * handler that collects them, and the test passes only if none were collected.
 */
package net.cysania.fsotdr

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.scene.ComposeScenePointer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.SorSettings

class TraceChartTest {
    /** A pinch on the chart with no trace, or with one shorter than the 5 m minimum span, zooms without an error. */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun pinchesWithoutATraceOrOnAShortOne() {
        // Two samples at a spacing of 1.0 give a trace far shorter than the 5 m minimum span.
        for (trace in listOf(null, SorSettings(floatArrayOf(3f, 2.5f), 1.0, 1310, false))) {
            val errors = mutableListOf<Throwable>()
            // Dispatchers.Unconfined runs coroutines in place, so an error raised by gesture
            // handling reaches the handler during sendPointerEvent.
            val scene = ImageComposeScene(400, 300, coroutineContext = Dispatchers.Unconfined + CoroutineExceptionHandler { _, e -> errors += e },
                content = { TraceChart(trace, emptyList(), Modifier.fillMaxSize()) })
            scene.render()
            // Both touch pointers sit mirrored about the centre (200, 150); spread is each
            // finger's distance from it.
            fun send(type: PointerEventType, spread: Float, pressed: Boolean) = scene.sendPointerEvent(type, listOf(
                ComposeScenePointer(PointerId(1), Offset(200f - spread, 150f), pressed, PointerType.Touch),
                ComposeScenePointer(PointerId(2), Offset(200f + spread, 150f), pressed, PointerType.Touch)))
            send(PointerEventType.Press, 20f, true)
            // The spread grows from 50 to 170 in steps of 30, moving the fingers apart.
            for (step in 1..5) send(PointerEventType.Move, 20f + 30f * step, true)
            // The fingers are released at the last spread of 170, so the release itself adds no
            // movement.
            send(PointerEventType.Release, 170f, false)
            scene.render()
            scene.close()
            assertEquals(emptyList<Throwable>(), errors)
        }
    }
}

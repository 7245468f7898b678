// Stand-in for Compose's Android ComposeView: an android View that hosts its content in an
// offscreen Compose desktop scene (a canvas scene drawn into an image, as ImageComposeScene does).
// It renders the screen to a PNG and takes taps; the host and the tests drive it, as a phone's
// display and touch screen would.
@file:OptIn(InternalComposeUiApi::class)

package unnamed

import android.content.Context
import android.view.View
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.graphics.asComposeCanvas
import androidx.compose.ui.platform.PlatformContext
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.scene.CanvasLayersComposeScene
import androidx.compose.ui.scene.ComposeScene
import androidx.compose.ui.scene.ComposeSceneContext
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.Surface
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import java.io.File
import net.cysania.fsotdr.ComponentActivity
import org.jetbrains.skia.EncodedImageFormat

/** The activity that hosts the composition, for the result launchers. */
val LocalActivity = staticCompositionLocalOf<ComponentActivity?> { null }

class ComposeView(context: Context) : View(context) {
    private var scene: ComposeScene? = null
    private var time = 0L
    private val owners = LinkedHashSet<SemanticsOwner>()
    private val surface = Surface.makeRasterN32Premul(WIDTH, HEIGHT)

    /** A focused window whose semantics trees are tracked, so texts can be found and tapped. */
    private val platform = object : PlatformContext by PlatformContext.Empty {
        override val windowInfo = object : WindowInfo {
            override val isWindowFocused = true
            @ExperimentalComposeUiApi override val containerSize = IntSize(WIDTH, HEIGHT)
        }
        override val semanticsOwnerListener = object : PlatformContext.SemanticsOwnerListener {
            override fun onSemanticsOwnerAppended(semanticsOwner: SemanticsOwner) { owners.add(semanticsOwner) }
            override fun onSemanticsOwnerRemoved(semanticsOwner: SemanticsOwner) { owners.remove(semanticsOwner) }
            override fun onSemanticsChange(semanticsOwner: SemanticsOwner) {}
            override fun onLayoutChange(semanticsOwner: SemanticsOwner, semanticsNodeId: Int) {}
        }
    }

    fun setParentCompositionContext(parent: Any?) {}

    fun setContent(content: ComposableLambda) {
        scene?.close()
        scene = CanvasLayersComposeScene(
            Density(DENSITY), size = IntSize(WIDTH, HEIGHT), coroutineContext = Dispatchers.Unconfined,
            composeSceneContext = object : ComposeSceneContext { override val platformContext = platform },
        )
        scene!!.setContent {
            CompositionLocalProvider(LocalActivity provides (context as? ComponentActivity)) {
                content.invoke(Composer(currentComposer), 0)
            }
        }
        settle()
    }

    /** Runs frames until the screen is still (at most two seconds of animation). */
    fun settle() {
        val s = scene ?: return
        var frames = 0
        do {
            time += FRAME_NANOS
            surface.canvas.clear(0xFFFFFFFF.toInt())
            s.render(surface.canvas.asComposeCanvas(), time)
        } while (s.hasInvalidations() && ++frames < 120)
    }

    fun writePng(file: File) {
        settle()
        file.writeBytes(surface.makeImageSnapshot().encodeToData(EncodedImageFormat.PNG)!!.bytes)
    }

    fun tap(x: Float, y: Float) {
        val s = scene!!
        s.sendPointerEvent(PointerEventType.Press, Offset(x, y))
        time += FRAME_NANOS
        s.sendPointerEvent(PointerEventType.Release, Offset(x, y))
        settle()
    }

    /** Every text on screen, dialogs and menus included. */
    fun texts(): List<String> = nodes().flatMap { texts(it) }

    /** Taps the middle of the first element that shows the text. */
    fun tapText(text: String) {
        val c = boundsOf(text).center
        tap(c.x, c.y)
    }

    /** Where the first element that shows the text lies on the screen, in pixels. */
    fun boundsOf(text: String): Rect {
        settle()
        return nodes().first { text in texts(it) }.boundsInRoot
    }

    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out.add(n); n.children.forEach(::walk) }
        owners.forEach { walk(it.unmergedRootSemanticsNode) }
        return out
    }

    companion object {
        const val DENSITY = 2f
        const val WIDTH = 824
        const val HEIGHT = 1830
        const val FRAME_NANOS = 16_000_000L
    }
}

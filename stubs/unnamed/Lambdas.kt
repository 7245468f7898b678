// Stand-ins for Compose's composable lambdas, restart scopes, the remembered-slot marker and
// LaunchedEffect, under their obfuscated names.
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.currentComposer
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The value a remembered slot holds before anything is stored in it (Composer.Empty). */
class EmptyMarker

object ComposerEmpty {
    @JvmField val EMPTY = EmptyMarker()
    @JvmField val empty = EMPTY
}

/** Compose's ComposerKt access point; the app only touches its instance. */
object ComposerAccess

/** What endRestartGroup hands back: the app stores its restart block here. */
class ScopeUpdate {
    @JvmField var block: ((Any?, Any?) -> Any?)? = null
}

/**
 * Compose's ComposableLambda: an app lambda taking (composer, changed), or (scope, composer,
 * changed) when its caller gives it a receiver scope.
 */
class ComposableLambda(@JvmField val key: Int, @JvmField val tracked: Boolean, @JvmField val block: Any) {
    fun invoke(composer: Composer, changed: Int): Any? = blockAs<(Any?, Any?) -> Any?>().invoke(composer, changed)

    fun invoke(scope: Any?, composer: Composer, changed: Int): Any? =
        blockAs<(Any?, Any?, Any?) -> Any?>().invoke(scope, composer, changed)

    /** A plain cast: the app's lambda classes implement several arities, which a checked function-type cast rejects. */
    @Suppress("UNCHECKED_CAST")
    private fun <F> blockAs(): F = block as F

    /** The same lambda as a real composable, for the real composables that take content. */
    fun content(): @Composable () -> Unit = { invoke(Composer(currentComposer), 0) }

    fun <S> scoped(): @Composable S.() -> Unit = { invoke(this, Composer(currentComposer), 0) }
}

/** The coroutine context a composer's effects run in. */
class EffectContext(@JvmField val context: CoroutineContext)

/** A suspend block (scope, continuation) as the app's Java code writes one. */
interface SuspendBlock {
    fun invoke(scope: Any?, continuation: Any?): Any?
}

/** Compose's LaunchedEffect: runs the block while remembered, cancels it when forgotten. */
class LaunchedTask(private val parent: EffectContext, private val task: SuspendBlock) : RememberObserver {
    private val scope = CoroutineScope(parent.context)
    private var job: Job? = null

    override fun onRemembered() {
        job?.cancel()
        job = scope.launch { suspendRun(this) }
    }

    private suspend fun suspendRun(s: CoroutineScope): Any? =
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { c: Continuation<Any?> -> task.invoke(s, c) }

    override fun onForgotten() { job?.cancel(); job = null }
    override fun onAbandoned() { job?.cancel(); job = null }
}

// Stand-in for Kotlin stdlib's Closeable.closeFinally (the close step of `use` after its block threw).
package unnamed

import java.io.Closeable

/** Kotlin's closeFinally: closes after a failure, a failure of the close itself is added to the cause as suppressed. */
object CloseableKt {
    @JvmStatic fun closeFinally(closeable: Closeable, cause: Throwable) {
        try { closeable.close() } catch (closeError: Throwable) { cause.addSuppressed(closeError) }
    }
}

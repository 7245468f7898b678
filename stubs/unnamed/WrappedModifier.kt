// Holds a real androidx.compose.ui.Modifier behind the app's Modifier interface.
package unnamed

import androidx.compose.ui.Modifier as RealModifier

open class WrappedModifier(@JvmField val real: RealModifier) : Modifier {
    override fun then(other: Modifier): Modifier = WrappedModifier(real.then(other.toReal()))
    /**
     * Elements reach scope wrapped as WrappedModifier, unlike Compose, which passes each
     * Modifier.Element itself.
     */
    override fun foldIn(scope: (Any?, Any?) -> Any?, initial: Any?): Any? =
        real.foldIn(initial) { acc, element -> scope.invoke(acc, WrappedModifier(element)) }
    override fun any(predicate: (Any?) -> Any?): Boolean = real.any { predicate.invoke(WrappedModifier(it)) as Boolean }
}

fun Modifier?.toReal(): RealModifier = when (this) {
    null, is EmptyModifier -> RealModifier
    is WrappedModifier -> real
    else -> foldIn({ acc, m -> (acc as RealModifier).then((m as Modifier).toReal()) }, RealModifier) as RealModifier
}

fun RealModifier.wrap(): Modifier = WrappedModifier(this)

// Stand-ins for Compose's snapshot state (mutableStateOf, State, MutableState), Kotlin's Lazy and
// the node-update steps of Compose's Layout, under their obfuscated names.
package unnamed

import androidx.compose.runtime.mutableStateOf as realMutableStateOf

/** Compose's State: the value read by composables. */
interface StateHolder {
    fun getValue(): Any?
}

/** Compose's MutableState: a snapshot state, so composables that read it recompose on a change. */
class MutableState(initial: Any?) : StateHolder {
    private val state = realMutableStateOf(initial)
    override fun getValue(): Any? = state.value
    fun setValue(value: Any?) { state.value = value }
}

/** Kotlin's Lazy: computes its value once, on the first read. */
class Lazy(initializer: Action) {
    private val holder = lazy { initializer.invoke() }
    fun getValue(): Any? = holder.value
}

object StateKt {
    @JvmStatic fun mutableStateOf(value: Any?): MutableState = MutableState(value)

    /** Compose's Updater.set: applies the value to the node when inserting or when it changed. */
    @JvmStatic
    fun set(setter: NodeSetter, composer: Composer, value: Any?) {
        val c = composer.real
        if (c.inserting || c.rememberedValue() != value) {
            c.updateRememberedValue(value)
            val real = when (value) {
                is MeasurePolicy -> value.real
                is Composition -> value.real
                is Modifier -> value.toReal()
                else -> value
            }
            c.apply<Any?, Any?>(real) { setter.apply.invoke(this, it) }
        }
    }

    /** The key-hash step is applied by set above; nothing is left to commit. */
    @JvmStatic fun commitNode(composer: Composer) {}
}

// Stand-in for Compose's Composer under its obfuscated name: forwards each call that the app's
// Java composables make to the real androidx.compose.runtime.Composer.
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.InternalComposeApi

import androidx.compose.runtime.Composer as RealComposer


class Composer(@JvmField val real: RealComposer) {
    /** Read as plain fields by the app, so they are refreshed after every group or node step. */
    @JvmField var inserting: Boolean = real.inserting
    @JvmField var compoundKeyHash: Long = real.compoundKeyHash.toLong()
    @JvmField val coroutineContext: EffectContext = EffectContext(real.applyCoroutineContext)

    private fun sync() {
        inserting = real.inserting
        compoundKeyHash = real.compoundKeyHash.toLong()
    }

    fun startRestartGroup(key: Int): Composer { real.startRestartGroup(key); sync(); return this }

    fun endRestartGroup(): ScopeUpdate? {
        val scope = real.endRestartGroup() ?: return null
        val update = ScopeUpdate()
        scope.updateScope { c, changed -> update.block?.invoke(Composer(c), changed) }
        sync()
        return update
    }

    /** Compose 1.7 has no shouldExecute: bit 0 forces the body, else it runs when changed or not skipping. */
    fun shouldExecute(force: Int, changed: Boolean): Boolean = force != 0 || changed || !real.skipping

    fun skipToGroupEnd() { real.skipToGroupEnd(); sync() }

    fun startReplaceGroup(key: Int) { real.startReplaceGroup(key); sync() }

    /** end(true) closes a node, end(false) a replace group. */
    fun end(node: Boolean) { if (node) real.endNode() else real.endReplaceGroup(); sync() }

    fun startReusableNode() { real.startReusableNode(); sync() }

    fun createNode(factory: NodeFactory) { real.createNode(factory.create); sync() }

    fun useNode() { real.useNode(); sync() }

    fun rememberedValue(): Any? {
        val v = real.rememberedValue()
        return if (v === RealComposer.Empty) ComposerEmpty.EMPTY else v
    }

    fun updateRememberedValue(value: Any?) = real.updateRememberedValue(value)

    fun changed(value: Any?): Boolean = real.changed(value)
    fun changedInstance(value: Any?): Boolean = real.changedInstance(value)
    fun changedBoolean(value: Boolean): Boolean = real.changed(value)
    fun changedInt(value: Int): Boolean = real.changed(value)

    fun currentCompositionLocalMap(): Composition = Composition(real.currentCompositionLocalMap)

    fun consume(local: CompositionLocal): Any? = local.read(this)

}

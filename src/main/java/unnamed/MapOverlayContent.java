/*
 * Composable content in two stages, chosen by the mode byte. Mode 0 provides booleanLocal as true
 * around a mode-1 copy that shares the same layoutInfo and visibility. Mode 1 emits one layout
 * node. Its modifier chain is semantics, then an onPlaced callback bound to layoutInfo, plus a
 * graphicsLayer while the position cannot be calculated. The content read from visibility is then
 * composed inside that node. Each stage runs only when the composer allows it and otherwise skips
 * to its group end.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapOverlayContent implements Function2 {
    public final byte mode;
    public final LayoutInfo layoutInfo;
    public final Owner visibility;

    public MapOverlayContent(LayoutInfo layoutInfo, Owner owner, byte b) {
        this.mode = b;
        this.layoutInfo = layoutInfo;
        this.visibility = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Passes the low changed bit and whether the low two bits differ from 2. When the
                // composer declines, the earlier output is kept by skipping the group.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    CoreUtils.provideLocal(LocalProviders.booleanLocal.provides(Boolean.TRUE), CoreUtils.composableLambda(1022273628, new MapOverlayContent(this.layoutInfo, this.visibility, (byte) 1), composer), composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    Object rememberedValue = composer2.rememberedValue();
                    Object obj3 = ComposerEmpty.empty;
                    // The semantics lambda depends on nothing, so it is built on first composition
                    // and reused afterwards.
                    if (rememberedValue == obj3) {
                        rememberedValue = new ModeFunction((byte) 9);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Modifier semantics = SemanticsModifiers.semantics(EmptyModifier.INSTANCE, false, (Function1) rememberedValue);
                    boolean changed = composer2.changed(this.layoutInfo);
                    LayoutInfo layoutInfo = this.layoutInfo;
                    Object rememberedValue2 = composer2.rememberedValue();
                    // The onPlaced lambda captures layoutInfo, so it is rebuilt when layoutInfo
                    // changes or on first composition.
                    if (changed || rememberedValue2 == obj3) {
                        rememberedValue2 = new OnPlacedLambda(layoutInfo, (byte) 0);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Modifier onPlaced = LayoutModifiers.onPlaced(semantics, (Function1) rememberedValue2);
                    // While the position can't be calculated, 0 goes to graphicsLayer; at 1 no
                    // layer is added.
                    float f = this.layoutInfo.getCanCalculatePosition() ? 1.0f : 0.0f;
                    if (f != 1.0f) {
                        onPlaced = SharedUtils.graphicsLayer(onPlaced, f, 0.0f, 0L, null, true, 0L, 0L, 1044475);
                    }
                    Function2 modifierScope = (Function2) this.visibility.getValue();
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (rememberedValue3 == obj3) {
                        rememberedValue3 = MeasurePolicies.defaultPolicy;
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    MeasurePolicy measurePolicy = (MeasurePolicy) rememberedValue3;
                    int keyHash = Long.hashCode(composer2.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalScope = composer2.currentCompositionLocalScope();
                    Modifier materialize = Materializer.materialize(composer2, onPlaced);
                    // Node emission order: start, then create or reuse the node, set policy,
                    // locals, key hash and modifier, then compose the content and end. The content
                    // must run before endNode so that its children attach to this node.
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(LayoutNode.Constructor);
                    } else {
                        composer2.useNode();
                    }
                    Updater.set(NodeSetters.SetMeasurePolicy, composer2, measurePolicy);
                    Updater.set(NodeSetters.SetLocalMap, composer2, currentCompositionLocalScope);
                    Updater.set(NodeSetters.SetCompositeKeyHash, composer2, Integer.valueOf(keyHash));
                    Updater.end(composer2);
                    Updater.set(NodeSetters.SetModifier, composer2, materialize);
                    // Composes the content with changed flags 0.
                    modifierScope.invoke(composer2, 0);
                    composer2.endNode(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}

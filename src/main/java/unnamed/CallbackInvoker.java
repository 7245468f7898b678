/*
 * Adapts stored rendering arguments to a two-argument callback that draws content when invoked
 * with a composer. A kind value chosen by the constructor selects one of two render entry points,
 * and it also fixes whether target holds a ComposeContent or a ContentLambda. All captured values
 * are final and are passed through unchanged on every call. Each call returns UnitValue.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class CallbackInvoker implements Function2 {

    /**
     * 0 pairs target with ComposeContent and renderContent; 1 pairs it with ContentLambda and
     * renderLambda.
     */
    public final byte kind;

    public final Scope scope;
    public final ModifierChain context;
    public final boolean flag;
    public final StyleData state;
    public final ArrangementSpec config;
    /**
     * Typed as Object because its class depends on kind; invoke casts it back accordingly.
     */
    public final Object target;
    public final ShapeSpec callback;

    public CallbackInvoker(Scope scope, ModifierChain context, boolean flag, StyleData state, ArrangementSpec config, ShapeSpec callback, ContentLambda target, int changed) {
        this.kind = 1;
        this.scope = scope;
        this.context = context;
        this.flag = flag;
        this.state = state;
        this.config = config;
        this.callback = callback;
        this.target = target;
    }

    public CallbackInvoker(Scope scope, ModifierChain context, boolean flag, StyleData state, ArrangementSpec config, ComposeContent target, ShapeSpec callback, int changed) {
        this.kind = 0;
        this.scope = scope;
        this.context = context;
        this.flag = flag;
        this.state = state;
        this.config = config;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        byte by = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object object = this.target;
        switch (by) {
            case 0: {
                ComposeContent composeContent = (ComposeContent)object;
                UiComposer composer = (UiComposer)obj1;
                // The changed flags come from a fixed constant, so every call passes the same
                // value regardless of what changed.
                int changed = BitUtils.changedFlags(805306369);
                ComposeKt.renderContent(scope, context, flag, state, config, composeContent, callback, composer, changed);
                return unit;
            }
            default: {
                ContentLambda contentLambda = (ContentLambda)object;
                UiComposer composer = (UiComposer)obj1;
                int changed = BitUtils.changedFlags(805306369);
                // renderLambda takes callback before the lambda, the reverse of the renderContent
                // argument order above.
                ComposeKt.renderLambda(scope, context, flag, state, config, callback, contentLambda, composer, changed);
                return unit;
            }
        }
    }
}

/*
 * Captures every argument of a content-layout call, plus its changed and default bit masks, so the
 * same call can be replayed later with only a composer supplied. Each invocation forwards the
 * stored values to ComposeKt.contentLayout and returns the unit value.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ContentLayoutLambda implements Function2 {

    public final Scope scope;
    public final Modifier modifier;
    public final boolean enabled;
    public final StyleData style;
    public final Arrangement layout;
    public final MeasurePolicy policy;
    public final ComposeContent content;
    public final Shape shape;
    public final ComposableLambda wrapper;
    public final int changedBits;
    public final short defaultBits;

    public ContentLayoutLambda(Scope scope,
                         Modifier modifier,
                         boolean enabled,
                         StyleData style,
                         Arrangement layout,
                         MeasurePolicy policy,
                         ComposeContent content,
                         Shape shape,
                         ComposableLambda wrapper,
                         int changedBits,
                         int defaultBits) {
        this.scope = scope;
        this.modifier = modifier;
        this.enabled = enabled;
        this.style = style;
        this.layout = layout;
        this.policy = policy;
        this.content = content;
        this.shape = shape;
        this.wrapper = wrapper;
        this.changedBits = changedBits;
        // Kept as a short, so only the low 16 bits survive; for example 0x10003 is stored as 3.
        this.defaultBits = (short) defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        ((Integer) changed).getClass();

        // The incoming changed argument is only cast and null-checked. The stored mask with bit 0
        // set goes through updateChangedFlags instead, and the default mask is passed as stored.
        ComposeKt.contentLayout(
                scope, modifier, enabled, style, layout, policy, content, shape, wrapper,
                (Composer) composer,
                BitUtils.updateChangedFlags(changedBits | 1),
                defaultBits
        );

        return Unit.INSTANCE;
    }
}

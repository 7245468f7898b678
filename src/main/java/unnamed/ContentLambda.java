/*
 * Two-line contents: kind 4 is a dropdown field's caption over the selected option's label
 * (label, labelOf, selected); kind 5 is the About dialog's body, the build time over the link
 * (buildTime, activity, linkText). Either is called with or without a receiver scope.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentLambda implements Function2, Function3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ContentLambda(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return invoke(composer, changed);
    }

    @Override
    public final Object invoke(Object c, Object changedValue) {
        Composer composer = (Composer) c;
        int ch = (Integer) changedValue;
        if (composer.shouldExecute(ch & 1, (ch & 3) != 2)) {
            // A column holding the two lines.
            MeasurePolicy policy = LayoutKt.columnMeasurePolicy(Layouts.top, NodeKeys.start, composer, 0);
            int hash = Long.hashCode(composer.compoundKeyHash);
            Composition locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierKt.materialize(composer, ModifierCompanion.INSTANCE);
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(ComposeNode.factory); else composer.useNode();
            StateKt.set(NodeKeys.setMeasurePolicy, composer, policy);
            StateKt.set(NodeKeys.setCompositionLocalMap, composer, locals);
            StateKt.set(NodeKeys.setCompositeKeyHash, composer, Integer.valueOf(hash));
            StateKt.commitNode(composer);
            StateKt.set(NodeKeys.setModifier, composer, materialized);
            AppTypography typography = (AppTypography) composer.consume(TypographyLocal.local);
            if (kind == 4) {
                // A null selection shows an empty value line.
                Object selected = third;
                String value = selected != null ? (String) ((Function1) second).invoke(selected) : "";
                long secondary = ((ThemeColors) composer.consume(ThemeLocal.local)).onSurfaceVariant;
                // A null label (the wavelength field) shows the value line alone.
                if (first != null) ButtonKt.text((String) first, null, secondary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        typography.labelSmall, composer, 0, 0, 131066);
                ButtonKt.text(value, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, typography.bodyLarge, composer, 0, 0,
                        131070);
            } else {
                ButtonKt.text("Built " + first, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, typography.bodyMedium,
                        composer, 0, 0, 131070);
                AppWidgetsKt.linkText(third, composer, 0);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Composable body that takes a label, a selectable flag and a trigger scope, and records in the
 * changed bit mask which of them changed. It then either skips or draws a chart. The chart
 * receives a label lambda and a remembered scope that is rebuilt only when the trigger is known to
 * have changed or nothing has been remembered yet.
 */
package unnamed;

public final class ComposableContent implements ComposableFunction {

    public final Owner owner;

    public ComposableContent(Owner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(String label, Boolean selectableArg, Object triggerArg, Composer composer, Integer changedArg) {

        boolean selectable = selectableArg;
        Scope trigger = (Scope) triggerArg;
        int changed = changedArg;

        trigger.getClass();

        // Each argument owns a slot of bits: label bits 1-2, selectable bits 4-5, trigger bits
        // 7-8. If the caller left a slot empty, the composer is asked, and 4, 32 or 256 marks a
        // change while 2, 16 or 128 marks none.
        if (((changed & 6) == 0)) {
            changed |= composer.changed(label) ? 4 : 2;
        }
        if (((changed & 48) == 0)) {
            changed |= composer.changedBoolean(selectable) ? 32 : 16;
        }
        if (((changed & 384) == 0)) {
            changed |= composer.changedInstance(trigger) ? 256 : 128;
        }
        // 1171 keeps bit 0 and bits 1, 4, 7 and 10; the result equals 1170 only when those four
        // bits are set and bit 0 is clear.
        if (composer.shouldExecute((changed & 1), ((changed & 1171) != 1170))) {

            ComposableLambda composeContent =
                    ComposeKt.composableLambda(857757137, new LabelLambda(label, (byte) 1), composer);

            // Trigger bits 7-9 equal to 256 mean the trigger is known to have changed.
            boolean triggerChanged = ((changed & 896) == 256);
            Object rememberedContent = composer.rememberedValue();

            if (triggerChanged || rememberedContent == ComposerEmpty.EMPTY) {

                rememberedContent = new ModifierCapture(trigger, owner, (byte) 15);
                composer.updateRememberedValue(rememberedContent);
            }

            // 6 flags the first argument. Shifting by 12 moves the selectable slot from bits 4-5
            // to bits 16-17, which lie inside mask 458752 (bits 16-18).
            ChartKt.Chart(
                    composeContent,
                    (Scope) rememberedContent,
                    null,
                    selectable,
                    null,
                    null,
                    composer,
                    6 | ((changed << 12) & 458752)
            );

        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}

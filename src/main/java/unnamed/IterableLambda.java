/*
 * The pulse dropdown's item check (kind 21): a pulse width is enabled when the range's (ns, ok)
 * pairs mark it ok.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IterableLambda implements Function1 {
    public final Iterable pulses;
    public final byte kind;

    public IterableLambda(Iterable pulses, byte kind) {
        this.pulses = pulses;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        int ns = ((Number) value).intValue();
        for (Object element : pulses) {
            Pair pulse = (Pair) element;
            if (((Number) pulse.first).intValue() == ns) return pulse.second;
        }
        return Boolean.FALSE;
    }
}

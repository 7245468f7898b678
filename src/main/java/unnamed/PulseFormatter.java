/* The pulse dropdown's label: a width in ns or µs (TraceCodec.formatTimeSpan). */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class PulseFormatter implements Function1 {
    public static final PulseFormatter INSTANCE = new PulseFormatter();

    @Override
    public final Object invoke(Object value) {
        return TraceCodec.formatTimeSpan(((Number) value).intValue());
    }
}

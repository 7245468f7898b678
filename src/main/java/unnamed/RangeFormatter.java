/* The range dropdown's label: a distance in m or km, 0 as Auto (TraceCodec.formatDistance). */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class RangeFormatter implements Function1 {
    public static final RangeFormatter INSTANCE = new RangeFormatter();

    @Override
    public final Object invoke(Object value) {
        return TraceCodec.formatDistance(((Number) value).intValue());
    }
}

/*
 * Function1 bound to two values. Kind 13: VFL mode segment pick; the mode becomes vflDefault and,
 * while the VFL is on, is sent to it (VflPowerAction). Kind 14: EventList's lazy column content,
 * one item per event of the trace; the same object, as Function4, is the item content (EventRow).
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import net.cysania.fsotdr.EventItemType;
import net.cysania.fsotdr.MainActivity;

public final class BoundCallback implements Function1, Function4 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public BoundCallback(MainActivity activity, NativeDevice device, byte kind) {
        this.kind = kind;
        this.first = activity;
        this.second = device;
    }

    public BoundCallback(TraceResult trace, MainActivity activity, byte kind) {
        this.kind = kind;
        this.first = trace;
        this.second = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 13: {
                MainActivity activity = (MainActivity) this.first;
                Pair picked = (Pair) TraceCodec.vflModes.get(((Number) value).intValue());
                int mode = ((Number) picked.first).intValue();
                activity.vflDefault.setValue(mode);
                if (activity.getVflMode() != 0) {
                    VflPowerAction.send(activity, (NativeDevice) this.second, mode);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                List events = ((TraceResult) this.first).events;
                ((LazyListScope) value).items(events.size(), null, new EventItemType(events), this);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    // Item content: item scope, index, the real composer, changed.
    @Override
    public final Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        int i = ((Number) index).intValue();
        OtdrEvent event = (OtdrEvent) ((TraceResult) this.first).events.get(i);
        ((MainActivity) this.second).EventRow(i, event, new Composer((androidx.compose.runtime.Composer) composer), 0);
        return kotlin.Unit.INSTANCE;
    }
}

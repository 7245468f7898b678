/* DropdownField's default item check (kind 16): every item is enabled. */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DefaultHandler implements Function1 {
    public final byte kind;

    public DefaultHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        return Boolean.TRUE;
    }
}

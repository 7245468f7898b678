/*
 * Identity element for modifier chaining: folding returns the initial value untouched, and joining
 * with another modifier yields that other modifier.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmptyModifier implements Modifier {

    @Override
    public final Object foldIn(Function2 scope, Object initial) {
        return initial;
    }

    @Override
    public final boolean any(Function1 predicate) {
        return false;
    }

    @Override
    public final Modifier then(Modifier other) {
        return other;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }

    /**
     * Shared singleton; the class holds no state.
     */
    public static final EmptyModifier INSTANCE = new EmptyModifier();
}

/*
 * Sets a boolean state: kinds 3 and 5 open a menu (true), kinds 4 and 6 dismiss it (false).
 */
package unnamed;

public final class BooleanStateAction implements Action {
    public final StateHolder state;
    public final byte kind;

    public BooleanStateAction(StateHolder state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ((MutableState) state).setValue(kind == 3 || kind == 5);
        return kotlin.Unit.INSTANCE;
    }
}

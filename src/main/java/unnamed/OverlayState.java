/*
 * Plain mutable record of one overlay entry: its key, content, composition, slot handle and active
 * state, plus animated, removed and visible flags.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class OverlayState {
    public Object key;
    public Function2 content;
    public Composition composition;
    public boolean isAnimated;
    public boolean isRemoved;
    public ActiveState activeState;
    public SlotHandle handle;
    public boolean isVisible;
}

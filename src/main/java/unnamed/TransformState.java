/*
 * Mutable transform parameters. Scale starts at 1 on both axes, maxScale at 8, the timestamp at
 * Clock.defaultValue, and every other field at zero.
 */
package unnamed;

public final class TransformState {
    public float maxScale;
    public float offsetX;
    public float offsetY;
    public float pivotX;
    public float pivotY;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public long timestamp;

    public TransformState() {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.maxScale = 8.0f;
        int stable = Clock.stable;
        this.timestamp = Clock.defaultValue;
    }
}

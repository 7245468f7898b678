// Stand-in for Compose's box measure policy, called from Java like LayoutKt.
package unnamed;

public final class BoxLayout {
    public static BoxMeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return new BoxMeasurePolicy(androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment.real,
                propagateMinConstraints));
    }
}

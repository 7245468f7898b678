// Stand-in for Compose's row measure policy, called from Java like LayoutKt.
package unnamed;

public final class RowKt {
    public static RowMeasurePolicy rowMeasurePolicy(HorizontalArrangement arrangement, AlignmentVertical alignment,
            Composer composer, int changed) {
        return new RowMeasurePolicy(androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement.real,
                alignment.real, composer.real, changed));
    }
}

// Stand-in for Compose's column measure policy; the real one is published for inlining only, so
// it is called from Java.
package unnamed;

public final class LayoutKt {
    public static MeasurePolicy columnMeasurePolicy(VerticalArrangement arrangement, HorizontalAlignment alignment,
            Composer composer, int changed) {
        return new MeasurePolicy(androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement.real,
                alignment.real, composer.real, changed));
    }
}

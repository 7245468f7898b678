/*
 * Draws a line chart of sampled values over the window [viewStart, viewEnd], where sample i sits
 * at position i × step. It first derives a value range from the positive samples in view and pads
 * it. It then draws horizontal value gridlines and vertical distance gridlines with labels,
 * followed by one min-to-max bar per pixel column, linked at column midpoints. Last, it marks each
 * point in view with a dashed vertical line and a numbered badge along the top. Nothing is drawn
 * when settings is null.
 */
package unnamed;

import android.graphics.DashPathEffect;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChartPainter implements Function1 {
    public final SorSettings settings;
    public final double $viewStart;
    public final double $viewEnd;
    public final long axisColor;
    public final long gridColor;
    public final long tickColor;
    public final ChartStyle $style;
    public final List points;
    public final LabelStyle $textMeasurer;
    public final Integer selectedIndex;
    public final long selectedColor;

    public ChartPainter(SorSettings profileData, double d, double d2, long j, long j2, long j3, ChartStyle chartStyle, List list, LabelStyle labelStyle, Integer num, long j4) {
        this.settings = profileData;
        this.$viewStart = d;
        this.$viewEnd = d2;
        this.axisColor = j;
        this.gridColor = j2;
        this.tickColor = j3;
        this.$style = chartStyle;
        this.points = list;
        this.$textMeasurer = labelStyle;
        this.selectedIndex = num;
        this.selectedColor = j4;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // The badge radius is 9dp, and the plot starts 34dp from the left and one badge diameter
        // plus 6dp from the top. At density 2 these are 18px, 68px and 48px.
        float pxFromDp = drawScope.toPxFromDp(9.0f);
        float pxFromDp2 = drawScope.toPxFromDp(34.0f);
        float pxFromDp3 = drawScope.toPxFromDp(6.0f) + pxFromDp * 2.0f;
        // The size holds the width in its high and the height in its low 32 bits.
        float bottom = Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)) - drawScope.toPxFromDp(20.0f);
        // The right edge is 8dp in from the width, and the bottom edge sits 20dp above the height.
        float right = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - drawScope.toPxFromDp(8.0f);
        float plotWidth = right - pxFromDp2;
        float plotHeight = bottom - pxFromDp3;
        SorSettings settings = this.settings;
        if (settings != null) {
            double d = settings.spacing;
            float[] fArr = settings.samples;
            double viewStart = this.$viewStart;
            // Window indices are clamped to the array. With step 10 and a view of 25 to 95,
            // samples 2 up to, but not including, 10 are used.
            int max = Math.max(0, (int) (viewStart / d));
            double viewEnd = this.$viewEnd;
            int min = Math.min(fArr.length, ((int) (viewEnd / d)) + 1);
            float f = Float.MAX_VALUE;
            float f2 = -3.4028235E38f;
            for (int i = max; i < min; i++) {
                float f3 = fArr[i];
                // Only positive samples count; zero or negative values are treated as gaps.
                if (f3 > 0.0f) {
                    f = Math.min(f, f3);
                    f2 = Math.max(f2, f3);
                }
            }
            // With no positive sample in view, the range falls back to 0 to 1.
            if (f > f2) {
                f = 0.0f;
                f2 = 1.0f;
            }
            // Pads by 5% of the span, with a minimum of 0.5. A minimum of 100 and a maximum of 120
            // give a pad of 1 and a range of 99 to 121.
            float max2 = Math.max(0.5f, 0.05f * (f2 - f));
            float f4 = f - max2;
            float f5 = f2 + max2;
            Object defaultStyle = TextStyle.Default;
            TextStyle textStyle = new TextStyle(this.axisColor, TextUnits.sp(10), null, 16777212);
            float range = f5 - f4;
            double niceStep = MathUtils.niceStep(range, 5);
            // Horizontal grid lines with value labels
            for (double ceil = Math.ceil(f4 / niceStep) * niceStep; ceil <= f5; ceil += niceStep) {
                // Maps the top of the range to the plot top and the bottom of the range to the
                // plot bottom.
                float mapValue = (f5 - (float) ceil) / range * plotHeight + pxFromDp3;
                DrawScope.drawLine(drawScope, this.gridColor, (long) Float.floatToRawIntBits(pxFromDp2) << 32 | Float.floatToRawIntBits(mapValue) & 4294967295L, (long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(mapValue) & 4294967295L, 0.0f, 0, null, 504);
                Object[] objArr = new Object[1];
                // Values within a thousandth of a step snap to 0, so a rounding residue such as
                // -1e-12 prints as 0 rather than -0.
                objArr[0] = Double.valueOf(Math.abs(ceil) < niceStep / 1000.0d ? 0.0d : ceil);
                // Labels get one decimal only when the step is below 1.
                MathUtils.drawText(textStyle, this.$textMeasurer, drawScope, niceStep < 1.0d ? String.format("%.1f", Arrays.copyOf(objArr, 1)) : String.format("%.0f", Arrays.copyOf(objArr, 1)), pxFromDp2 - drawScope.toPxFromDp(4.0f), mapValue, null, 384);
            }
            double d3 = viewEnd - viewStart;
            // Spans of 2000 or more are labelled in km. Steps of 1000 or more print whole km, such
            // as "3 km"; smaller steps print one decimal, such as "2.5 km".
            boolean z = d3 >= 2000.0d;
            double niceStep2 = MathUtils.niceStep(d3, 4);
            // Vertical grid lines with distance labels
            for (double ceil2 = Math.ceil(viewStart / niceStep2) * niceStep2; ceil2 <= viewEnd; ceil2 += niceStep2) {
                long x = Float.floatToRawIntBits(MathUtils.mapValue(pxFromDp2, viewStart, viewEnd, plotWidth, ceil2));
                DrawScope.drawLine(drawScope, this.gridColor, Float.floatToRawIntBits(pxFromDp3) & 4294967295L | x << 32, (long) Float.floatToRawIntBits(MathUtils.mapValue(pxFromDp2, viewStart, viewEnd, plotWidth, ceil2)) << 32 | Float.floatToRawIntBits(bottom) & 4294967295L, 0.0f, 0, null, 504);
                MathUtils.drawText(textStyle, this.$textMeasurer, drawScope, !z ? String.format("%.0f m", Arrays.copyOf(new Object[]{Double.valueOf(ceil2)}, 1)) : niceStep2 >= 1000.0d ? String.format("%.0f km", Arrays.copyOf(new Object[]{Double.valueOf(ceil2 / 1000.0d)}, 1)) : String.format("%.1f km", Arrays.copyOf(new Object[]{Double.valueOf(ceil2 / 1000.0d)}, 1)), MathUtils.mapValue(pxFromDp2, viewStart, viewEnd, plotWidth, ceil2), drawScope.toPxFromDp(10.0f) + bottom, null, 320);
            }
            // One column per pixel: the value range of the samples it covers, joined to the previous column at the midpoints
            int max3 = Math.max(1, (int) plotWidth);
            PointPacked pointPacked = null;
            for (int i2 = 0; i2 < max3; i2++) {
                long span = min - max;
                int i3 = max + (int) (i2 * span / max3);
                // Column i2 covers an even share of the window's samples and always takes at least
                // one. When there are fewer samples than pixels, neighbouring columns repeat a
                // sample. span is a long, so i2 × span is computed without int overflow.
                int min2 = Math.min(Math.max(i3 + 1, max + (int) (span * (i2 + 1) / max3)), fArr.length);
                float f6 = -3.4028235E38f;
                float f7 = Float.MAX_VALUE;
                for (; i3 < min2; i3++) {
                    float f8 = fArr[i3];
                    if (f8 > 0.0f) {
                        f7 = Math.min(f7, f8);
                        f6 = Math.max(f6, f8);
                    }
                }
                // A column with no positive sample breaks the midpoint chain, so the next column
                // draws no connector.
                if (f7 > f6) {
                    pointPacked = null;
                } else {
                    float mapValue2 = pxFromDp2 + i2;
                    long lineStart = (long) Float.floatToRawIntBits(mapValue2) << 32 | Float.floatToRawIntBits((f5 - f6) / range * plotHeight + pxFromDp3) & 4294967295L;
                    long lineEnd = (long) Float.floatToRawIntBits(mapValue2) << 32 | Float.floatToRawIntBits((f5 - f7) / range * plotHeight + pxFromDp3) & 4294967295L;
                    long lineColor = this.tickColor;
                    DrawScope.drawLine(drawScope, lineColor, lineStart, lineEnd, 1.5f, 0, null, 496);
                    if (pointPacked != null) {
                        // Links the previous column's midpoint to this column's midpoint.
                        DrawScope.drawLine(drawScope, lineColor, pointPacked.packed, (long) Float.floatToRawIntBits(mapValue2) << 32 | Float.floatToRawIntBits((f5 - (f7 + f6) / 2.0f) / range * plotHeight + pxFromDp3) & 4294967295L, 1.5f, 0, null, 496);
                    }
                    float mapValue4 = (f5 - (f7 + f6) / 2.0f) / range * plotHeight + pxFromDp3;
                    pointPacked = new PointPacked((long) Float.floatToRawIntBits(mapValue2) << 32 | Float.floatToRawIntBits(mapValue4) & 4294967295L);
                }
            }
            ChartStyle style = this.$style;
            long j = style.onSurface;
            long j2 = style.outline;
            long j3 = style.primary;
            TextStyle textStyle2 = new TextStyle(j, TextUnits.sp(10), FontFamily.Default, 16777208);
            // A dashed line and a numbered badge for every point in view
            Iterator it = this.points.iterator();
            int i4 = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int i5 = i4 + 1;
                // The counter only goes negative if it wraps, which is reported as an index
                // overflow.
                if (i4 < 0) {
                    SharedUtils.throwIndexOverflow();
                    throw null;
                }
                OtdrEvent dataPoint = (OtdrEvent) next;
                double value = dataPoint.distance;
                // Points outside the window are skipped but still advance the counter. Badge
                // numbers are therefore 1-based positions in the whole list, so a third point
                // shows 3 even when the first two are off-screen.
                if (!(value < viewStart) && !(value > viewEnd)) {
                    // The badge centre is clamped one radius inside the plot, so the circle stays
                    // within the left and right edges.
                    float clamp = MathUtils.clamp(MathUtils.mapValue(pxFromDp2, viewStart, viewEnd, plotWidth, value), pxFromDp2 + pxFromDp, right - pxFromDp);
                    Integer num = this.selectedIndex;
                    boolean z2 = num != null && i4 == num.intValue();
                    // A selected point uses primary for its dash, fill and ring. Other points use
                    // outline for the dash and ring and selectedColor for the fill.
                    long j4 = z2 ? j3 : j2;
                    long x2 = Float.floatToRawIntBits(MathUtils.mapValue(pxFromDp2, viewStart, viewEnd, plotWidth, dataPoint.distance));
                    long dashStart = Float.floatToRawIntBits(pxFromDp3) & 4294967295L | x2 << 32;
                    long dashEnd = (long) Float.floatToRawIntBits(MathUtils.mapValue(pxFromDp2, viewStart, viewEnd, plotWidth, dataPoint.distance)) << 32 | Float.floatToRawIntBits(bottom) & 4294967295L;
                    // Dashes are 8px on and 6px off.
                    DashPathEffect dashPathEffect = new DashPathEffect(new float[]{8.0f, 6.0f}, 0.0f);
                    DrawScope.drawLine(drawScope, j4, dashStart, dashEnd, 0.0f, 0, new AndroidPathEffect(dashPathEffect), 472);
                    long j5 = z2 ? j3 : this.selectedColor;
                    float pxFromDp4 = drawScope.toPxFromDp(2.0f) + pxFromDp;
                    DrawScope.drawCircle(drawScope, j5, pxFromDp, (long) Float.floatToRawIntBits(clamp) << 32 | Float.floatToRawIntBits(pxFromDp4) & 4294967295L, null, 120);
                    long j6 = z2 ? j3 : j2;
                    float pxFromDp5 = drawScope.toPxFromDp(2.0f) + pxFromDp;
                    long center = (long) Float.floatToRawIntBits(clamp) << 32 | Float.floatToRawIntBits(pxFromDp5) & 4294967295L;
                    float strokeWidth = drawScope.toPxFromDp(1.0f);
                    DrawScope.drawCircle(drawScope, j6, pxFromDp, center, new Stroke(strokeWidth, 0.0f, 0, 0, 30), 104);
                    // The label is the 1-based position. A selected badge uses a copy of
                    // textStyle2 carrying style.onPrimary.
                    MathUtils.drawText(textStyle, this.$textMeasurer, drawScope, String.valueOf(i5), clamp, drawScope.toPxFromDp(2.0f) + pxFromDp, z2 ? TextStyle.copy(textStyle2, style.onPrimary, 0L, null, null, 0L, 0L, null, 16777214) : textStyle2, 64);
                }
                i4 = i5;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

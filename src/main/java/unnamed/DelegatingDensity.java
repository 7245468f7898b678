/*
 * A MeasureScope that forwards every density, unit-conversion and layout call unchanged to the
 * wrapped BaseDensity. The constructor also sets up helpers outside that forwarding: it creates a
 * TextMeasurer from the delegate context's factory, calls TraceSetup.init(), and makes a fresh
 * PixelCache. After construction the delegate context is only held in a field, so units and layout
 * direction always come from the wrapped density.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class DelegatingDensity implements MeasureScope {
    public final BaseDensity density;
    public final DensityContext delegate;
    public final TextMeasurer textMeasurer;
    public final PixelCache pixelCache;

    public DelegatingDensity(DensityContext delegate, BaseDensity baseDensity) {
        this.delegate = delegate;
        this.density = baseDensity;
        // The factory's result is cast to TextMeasurer, so the constructor fails if the factory
        // returns another type.
        this.textMeasurer = (TextMeasurer) delegate.textMeasurerFactory.create();
        TraceSetup.init();
        this.pixelCache = new PixelCache();
    }

    @Override
    public final float toPx(long j) {
        return this.density.toPx(j);
    }

    @Override
    public final MeasureResult layoutWithRulers(int i, int i2, Map map, Function1 rulers, Function1 placementBlock) {
        return this.density.layoutWithRulers(i, i2, map, rulers, placementBlock);
    }

    @Override
    public final int roundToPx(float f) {
        return this.density.roundToPx(f);
    }

    @Override
    public final long toSize(long j) {
        return this.density.toSize(j);
    }

    @Override
    public final float toDp(long j) {
        return this.density.toDp(j);
    }

    @Override
    public final MeasureResult layout(int i, int i2, Map map, Function1 placementBlock) {
        return this.density.layout(i, i2, map, placementBlock);
    }

    @Override
    public final float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public final long toSp(float f) {
        return this.density.toSp(f);
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.density.getLayoutDirection();
    }

    @Override
    public final float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public final float toDpFromPx(int i) {
        return this.density.toDpFromPx(i);
    }

    @Override
    public final float toDpFromSp(float f) {
        return this.density.toDpFromSp(f);
    }

    @Override
    public final boolean isLookingAhead() {
        return this.density.isLookingAhead();
    }

    @Override
    public final long toSpFromDp(float f) {
        return this.density.toSpFromDp(f);
    }

    @Override
    public final long toDpSize(long j) {
        return this.density.toDpSize(j);
    }

    @Override
    public final float toPxFromDp(float f) {
        return this.density.toPxFromDp(f);
    }
}

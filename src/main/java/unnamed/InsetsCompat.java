/*
 * Serves as the base window-insets implementation that per-SDK subclasses override. Its defaults
 * report no insets, not round, not consumed, every type visible and no display cutout, and its
 * setters do nothing. The gesture and tappable-element insets defer to getSystemWindowInsets, so
 * overriding that one method changes all three. Equality and hashing use the same five queried
 * values, which keeps them consistent for subclasses.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class InsetsCompat {
    /**
     * A fully consumed insets value, built once when the class loads.
     */
    public static final WindowInsetsData CONSUMED;
    public final WindowInsetsData insets;

    public void applyTo(View v) {
    }

    public CutoutInfo getDisplayCutout() {
        return null;
    }

    public WindowInsetsData inset(int left, int top, int right, int bottom) {
        return CONSUMED;
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isVisible(int type) {
        return true;
    }

    public void setInsets(InsetValues insets) {
    }

    public void setInsetsArray(InsetValues[] insets) {
    }

    public void setRootWindowInsets(WindowInsetsData rootWindowInsets) {
    }

    public void setVisibility(int type) {
    }

    public InsetsCompat(WindowInsetsData insets) {
        this.insets = insets;
    }

    static {
        // Picks a builder by SDK level (34, 30, 29, else 20), builds an empty insets value, then
        // consumes the cutout, stable and system-window insets in turn, each call going through
        // the impl of the previous result.
        CONSUMED = (Build.VERSION.SDK_INT >= 34 ? new Api34Impl() : Build.VERSION.SDK_INT >= 30 ? new Api30Impl() : Build.VERSION.SDK_INT >= 29 ? new Api29Impl() : new Api20Impl()).build().impl.consumeDisplayCutout().impl.consumeStableInsets().impl.consumeSystemWindowInsets();
    }

    public WindowInsetsData consumeDisplayCutout() {
        // The base class has nothing to consume and returns its own wrapped value unchanged; the
        // two consume methods below do the same.
        return this.insets;
    }

    public WindowInsetsData consumeStableInsets() {
        return this.insets;
    }

    public InsetValues getInsetsForType(int type) {
        return InsetValues.NONE;
    }

    public InsetValues getMaxInsetsForType(int type) {
        // A type mask without bit value 8 gets no insets; with that bit set the query is reported
        // as unsupported and null is returned, so callers must handle null.
        if ((type & 8) == 0) {
            return InsetValues.NONE;
        }
        Errors.report("Unable to query the maximum insets for IME");
        return null;
    }

    public InsetValues getMandatorySystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public InsetValues getStableInsets() {
        return InsetValues.NONE;
    }

    public InsetValues getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public InsetValues getSystemWindowInsets() {
        return InsetValues.NONE;
    }

    public InsetValues getTappableElementInsets() {
        return getSystemWindowInsets();
    }

    public WindowInsetsData consumeSystemWindowInsets() {
        return this.insets;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Boolean.valueOf(isRound()), Boolean.valueOf(isConsumed()), getSystemWindowInsets(), getStableInsets(), getDisplayCutout());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InsetsCompat)) {
            return false;
        }
        InsetsCompat insets = (InsetsCompat) other;
        return isRound() == insets.isRound() && isConsumed() == insets.isConsumed() && Objects.equals(getSystemWindowInsets(), insets.getSystemWindowInsets()) && Objects.equals(getStableInsets(), insets.getStableInsets()) && Objects.equals(getDisplayCutout(), insets.getDisplayCutout());
    }
}

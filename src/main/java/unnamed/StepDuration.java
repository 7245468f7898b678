/*
 * Declares a duration spec built from a count and a warmup; the default duration ignores its three
 * animation arguments.
 */
package unnamed;

public interface StepDuration extends DurationSpec {

    int getCount();

    int getWarmup();

    // (warmup + count) scaled by 1,000,000
    @Override
    default long computeNanos(AnimationContext initialValue, AnimationContext targetValue,
                              AnimationContext initialVelocity) {
        int count = getCount();
        // Example: warmup 2 and count 3 give 5,000,000; the long literal makes the multiplication
        // 64-bit.
        return (getWarmup() + count) * 1000000L;
    }
}

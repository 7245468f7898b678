/*
 * Combines two intrinsic measurables into one. Every intrinsic size query sends the same scope,
 * and for heights the same constraints, to both parts and returns the larger answer. Equality and
 * hashing are built from the two parts in order, so swapping them gives an unequal object and, in
 * general, a different hash.
 */
package unnamed;

public final class MaxUnion implements IntrinsicMeasurable {

    public final IntrinsicMeasurable first;
    public final IntrinsicMeasurable second;

    public MaxUnion(IntrinsicMeasurable first, IntrinsicMeasurable second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope) {
        // Example: if first reports 40 and second reports 25 for the same scope, the union reports
        // 40, so it is never narrower than either part.
        return Math.max(
                first.minIntrinsicWidth(scope),
                second.minIntrinsicWidth(scope)
        );
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope) {
        return Math.max(
                first.maxIntrinsicWidth(scope),
                second.maxIntrinsicWidth(scope)
        );
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, Constraints constraints) {
        return Math.max(
                first.minIntrinsicHeight(scope, constraints),
                second.minIntrinsicHeight(scope, constraints)
        );
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, Constraints constraints) {
        return Math.max(
                first.maxIntrinsicHeight(scope, constraints),
                second.maxIntrinsicHeight(scope, constraints)
        );
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MaxUnion)) {
            return false;
        }
        MaxUnion other = (MaxUnion) o;
        return ComposeKt.areEqual(other.first, first) &&
                ComposeKt.areEqual(other.second, second);
    }

    @Override
    public final int hashCode() {
        // Weights the second part by 31 so that order counts: part hashes 3 and 5 give 3 + 155 =
        // 158, while the swapped pair gives 5 + 93 = 98.
        return first.hashCode() + 31 * second.hashCode();
    }

    @Override
    public final String toString() {
        return "(" + first + " ∪ " + second + ")";
    }
}

/*
 * Placement callback for up to three placeables. The middle one is placed at offsets (secondTop,
 * 0), and the third follows it, shifted by the middle one's width. The first, if present, sits at
 * first offset 0. Both outer ones are centered in the second offset against totalWidth, using
 * their stored sizes.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class PlaceablesLayout implements Function1 {

    public final Placeable first;
    public final int firstWidth;
    public final int totalWidth;
    public final Placeable second;
    public final int secondTop;
    public final Placeable third;
    public final int thirdWidth;

    public PlaceablesLayout(Placeable first, int firstWidth, int totalWidth, Placeable second, int secondTop, Placeable third, int thirdWidth) {
        this.first = first;
        this.firstWidth = firstWidth;
        this.totalWidth = totalWidth;
        this.second = second;
        this.secondTop = secondTop;
        this.third = third;
        this.thirdWidth = thirdWidth;
    }

    @Override
    public final Object invoke(Object scope) {
        PlaceableScope placeableScope = (PlaceableScope) scope;
        Placeable left = this.first;
        int totalWidth = this.totalWidth;
        if (left != null) {
            PlaceableScope.place(
                    placeableScope, left, 0,
                    Math.round((totalWidth - firstWidth) / 2f * 1)
            );
        }
        Placeable bar = this.second;
        int barY = this.secondTop;
        // The middle placeable is used without a null check; only the first and third are
        // optional.
        PlaceableScope.place(placeableScope, bar, barY, 0);
        Placeable right = this.third;
        if (right != null) {
            PlaceableScope.place(
                    placeableScope, right,
                    barY + bar.width,
                    Math.round((totalWidth - thirdWidth) / 2f * 1)
            );
        }
        return Unit.INSTANCE;
    }
}

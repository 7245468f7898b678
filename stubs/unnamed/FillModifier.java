// Stand-in for Compose's weight modifier in a Row or Column (LayoutWeightElement, internal, so built from Java).
package unnamed;

public final class FillModifier extends WrappedModifier {
    public FillModifier(float weight, boolean fill) {
        super(new androidx.compose.foundation.layout.LayoutWeightElement(weight, fill));
    }
}

/*
 * Holds a model name and two lists, functions and wavelengths, as a value. Equality, hashing and
 * text all combine the three fields in that order, and the lists compare their elements in order.
 */
package unnamed;

import java.util.ArrayList;

public final class McuInfo {

    public final String model;
    public final ArrayList functions;
    public final ArrayList wavelengths;

    public McuInfo(String model, ArrayList functions, ArrayList wavelengths) {
        // The lists are stored by reference, so changing them later changes this object's equality
        // and hash.
        this.model = model;
        this.functions = functions;
        this.wavelengths = wavelengths;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof McuInfo)) {
            return false;
        }
        McuInfo other = (McuInfo) o;
        return model.equals(other.model) &&
                functions.equals(other.functions) &&
                wavelengths.equals(other.wavelengths);
    }

    @Override
    public final int hashCode() {
        // Example: field hashes 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
        return (this.model.hashCode() * 31 +
                this.functions.hashCode()) * 31 +
                this.wavelengths.hashCode();
    }

    @Override
    public final String toString() {
        return "McuInfo(model=" + model + ", functions=" + functions +
                ", wavelengths=" + wavelengths + ")";
    }
}

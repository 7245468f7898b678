/*
 * Wraps an Android LocaleList as a value: equality, hash code and string form are all taken from
 * the wrapped list, so two wrappers match when their lists do.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListWrapper {

    public final LocaleList localeList;

    public LocaleListWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof LocaleListWrapper && localeList.equals(((LocaleListWrapper) o).localeList);
    }

    @Override
    public final int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.toString();
    }
}

/*
 * Smoke checks. A launch with the OTDR plugged in shows the title, the Connected chip and the
 * Measure button. Two small helper types keep their emptiness and equality rules.
 */
package net.cysania.fsotdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.LocaleList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.EmptyModifier;
import unnamed.LocaleListWrapper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsConnectedToTheOtdr() throws Exception {
        Start.plugOtdr(true);
        MainActivity activity = Start.launch().get();
        List<String> texts = Start.screen(activity).texts();
        assertTrue(texts.toString(), texts.contains("fsOTDR"));
        assertTrue(texts.toString(), texts.contains("Connected"));
        assertTrue(texts.toString(), texts.contains("Measure"));
    }

    /** The empty base modifier holds no element; a locale wrapper equals only a wrapper of an equal list. */
    @Test
    public void emptyModifierAndLocaleWrapperKeepTheirContracts() {
        // The predicate accepts anything, yet any returns false, because the empty modifier has no
        // element to test.
        assertFalse(EmptyModifier.INSTANCE.any(element -> true));
        LocaleListWrapper english = new LocaleListWrapper(LocaleList.forLanguageTags("en-US"));
        // Two wrappers around separately parsed lists compare equal, so equality depends on
        // content and not on identity.
        assertEquals(english, new LocaleListWrapper(LocaleList.forLanguageTags("en-US")));
        assertFalse(english.equals(null));
        assertFalse(english.equals(LocaleList.forLanguageTags("en-US")));
    }
}

package net.cysania.fsotdr;

import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}

package net.cysania.fsotdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import org.junit.Test;

public class ModelKtTest {
    @Test
    public void parsesTheMcuIdentifyAnswer() {
        McuInfo info = ModelKt.parseMcuInfo(
                "{\"model\":\"X1\",\"functions\":[\"OTDR\",\"OPM\"],\"wavelengths\":[1310,1550]}");
        assertEquals("X1", info.getModel());
        assertEquals(Arrays.asList("OTDR", "OPM"), info.getFunctions());
        assertEquals(Arrays.asList(1310, 1550), info.getWavelengths());
        assertNull(ModelKt.parseMcuInfo(""));
    }
}

package net.cysania.fsotdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import org.junit.Test;
import unnamed.McuInfo;

public class ModelKtTest {
    @Test
    public void parsesTheMcuIdentifyAnswer() {
        McuInfo info = ModelKt.parseMcuInfo(
                "{\"model\":\"X1\",\"functions\":[\"OTDR\",\"OPM\"],\"wavelengths\":[1310,1550]}");
        assertEquals("X1", info.model);
        assertEquals(Arrays.asList("OTDR", "OPM"), info.functions);
        assertEquals(Arrays.asList(1310, 1550), info.wavelengths);
        assertNull(ModelKt.parseMcuInfo(""));
    }
}

/*
 * Checks the ModelKt parsers against instrument answers: the identify answer, a required key
 * missing from each of five answers, JSON nulls in an analysis and the binary progress frame. Only
 * org.json's "No value for" error counts as the expected failure.
 */
package net.cysania.fsotdr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import unnamed.McuInfo;
import unnamed.OtdrEvent;
import unnamed.SorSettings;
import unnamed.TraceResult;

public class ModelKtTest {
    @Test
    public void parsesTheMcuIdentifyAnswer() {
        McuInfo info = ModelKt.parseMcuInfo(
                "{\"model\":\"X1\",\"functions\":[\"OTDR\",\"OPM\"],\"wavelengths\":[1310,1550]}");
        assertEquals("X1", info.model);
        assertEquals(Arrays.asList("OTDR", "OPM"), info.functions);
        assertEquals(Arrays.asList(1310, 1550), info.wavelengths);
        // An empty answer yields null rather than a JSONException.
        assertNull(ModelKt.parseMcuInfo(""));
    }

    /** Each answer lacks a key its parser requires. */
    @Test
    public void missingKeysThrow() {
        // Each answer is fed to the parser with its index in the switch below, so the two lists
        // must stay in the same order.
        String[] answers = {"{\"model\":\"X1\",\"functions\":[]}", "{\"wavelengths\":[1310]}",
                "{\"trace_db\":[1.0]}", "{\"wavelength_nm\":1310,\"dbm\":-3.2,\"dark\":false}",
                "{\"events\":[{\"kind\":\"end\",\"distance_m\":10}],\"fiber_length_m\":10,\"total_loss_db\":0}"};
        for (int i = 0; i < answers.length; i++) {
            try {
                switch (i) {
                    case 0: ModelKt.parseMcuInfo(answers[i]); break;
                    case 1: ModelKt.parseOptions(answers[i]); break;
                    case 2: ModelKt.parseSor(answers[i]); break;
                    case 3: ModelKt.parseOpmReading(answers[i]); break;
                    // parseAnalysis takes a parsed JSONObject rather than a string, so the last
                    // answer is wrapped first.
                    default: ModelKt.parseAnalysis(new JSONObject(answers[i])); break;
                }
                // fail throws an AssertionError, which the JSONException catch does not swallow,
                // so a parser that accepts an answer fails the test.
                fail("no error for " + answers[i]);
            } catch (JSONException expected) {
                // org.json reports a missing key as "No value for ...". Checking the message stops
                // other JSONExceptions, such as a wrong type, from passing.
                assertTrue(expected.getMessage(), expected.getMessage().contains("No value for"));
            }
        }
    }

    @Test
    public void jsonNullsBecomeMissingValues() throws Exception {
        TraceResult r = ModelKt.parseAnalysis(new JSONObject("{\"events\":[{\"kind\":\"launch\",\"distance_m\":0,"
                + "\"loss_db\":null,\"reflectance_db\":-45.5,\"section_db_km\":null,\"cumulative_db\":0}],"
                + "\"fiber_length_m\":3217.2,\"total_loss_db\":1.46}"));
        // A JSON null becomes a Java null in the boxed field, while a present number stays boxed,
        // hence doubleValue().
        OtdrEvent e = (OtdrEvent) r.events.get(0);
        assertNull(e.loss);
        assertEquals(-45.5, e.reflectance.doubleValue(), 0);
        assertEquals(3217.2, r.fiberLength, 0);
        try {
            // Nulls are only tolerated where a field is optional: a null distance_m must still
            // throw.
            ModelKt.parseAnalysis(new JSONObject("{\"events\":[{\"kind\":\"end\",\"distance_m\":null,\"cumulative_db\":0}],"
                    + "\"fiber_length_m\":1,\"total_loss_db\":0}"));
            fail("a null distance passed");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void shortProgressFramesGiveNoTrace() {
        // Frames shorter than the 16-byte header give null, not an empty trace.
        assertNull(ModelKt.parseProgress(new byte[0]));
        assertNull(ModelKt.parseProgress(new byte[15]));
        // Header only: an empty trace; an odd trailing byte is dropped; the flag's bit 0 marks a failed run.
        assertEquals(0, ModelKt.parseProgress(new byte[16]).samples.length);
        // The expected 65.535 for the second sample shows that samples are read as unsigned 16-bit
        // thousandths; a signed read would give a negative value.
        byte[] frame = {0x1E, 0x05, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0xF0, 0x3F, 0x39, 0x30, (byte) 0xFF, (byte) 0xFF, 7};
        SorSettings s = ModelKt.parseProgress(frame);
        assertEquals(1310, s.wavelength);
        assertTrue(s.failed);
        assertEquals(1.0, s.spacing, 0);
        assertArrayEquals(new float[]{12.345f, 65.535f}, s.samples, 0);
    }
}

/*
 * Formats the option labels used by the trace settings and parses trace data from the device. The
 * data arrives as JSON objects or as a packed little-endian binary buffer. Each JSON parser reads
 * required keys with the throwing org.json getters, so a missing or mistyped required key raises
 * JSONException. Optional numeric fields become null when they are JSON null.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TraceCodec {
    /**
     * A value of 0 is labelled CW rather than a frequency; the other values are in hertz.
     */
    public static final List modulations = SorUtils.toList(new Pair[]{new Pair(0, "CW"), new Pair(270, "270 Hz"), new Pair(330, "330 Hz"), new Pair(1000, "1 kHz"), new Pair(2000, "2 kHz")});
    public static final List vflModes = SorUtils.toList(new Pair[]{new Pair(10, "Steady"), new Pair(1, "1 Hz"), new Pair(2, "2 Hz"), new Pair(4, "4 Hz"), new Pair(8, "8 Hz")});
    /**
     * Plain integers with no labels; nothing here formats them.
     */
    public static final List timeOptions = SorUtils.toList(new Integer[]{5, 10, 20, 30, 60, 120, 180});

    /**
     * Scans modulations for a matching value, e.g. 1000 returns "1 kHz"; an unlisted value
     * such as 500 falls back to "500 Hz".
     */
    public static final String modulationLabel(int n) {
        Pair found = null;
        for (Object element : modulations) {
            Pair it = (Pair) element;
            if (((Number) it.first).intValue() == n) {
                found = it;
                break;
            }
        }
        if (found != null) {
            String label = (String) found.second;
            if (label != null) {
                return label;
            }
        }
        return n + " Hz";
    }

    public static final String formatTimeSpan(int n) {
        // Values from 1000 up switch to microseconds and drop a trailing ".0", e.g. 2000 becomes
        // "2.0 µs" and then "2 µs", while 1500 stays "1.5 µs"; 800 gives "800 ns".
        if (n >= 1000) {
            return StringTools.replace(n / 1000.0 + " \u00b5s", ".0 \u00b5s", " \u00b5s");
        }
        return n + " ns";
    }

    public static final String formatDistance(int n) {
        // Zero means the distance is chosen automatically; otherwise 2500 gives "2.5 km", 3000
        // gives "3 km" and 500 gives "500 m".
        if (n == 0) {
            return "Auto";
        }
        if (n >= 1000) {
            return StringTools.replace(n / 1000.0 + " km", ".0 km", " km");
        }
        return n + " m";
    }

    public static final TraceResult parseTraceResult(JSONObject root) throws JSONException {
        JSONArray events = root.getJSONArray("events");
        IntSpan indices = RangeUtils.until(0, events.length());
        ArrayList list = new ArrayList<>(SizeUtils.sizeOrDefault(indices));
        IntSpanIterator iterator = (IntSpanIterator) indices.iterator();
        while (iterator.hasMore) {
            JSONObject event = events.getJSONObject(iterator.nextInt());
            // The isNull checks turn JSON null for loss, reflectance and section slope into Java
            // null; kind, distance and cumulative loss are required and throw JSONException when
            // absent.
            list.add(new OtdrEvent(Objects.requireNonNull(event.getString("kind")), event.getDouble("distance_m"), event.isNull("loss_db") ? null : Double.valueOf(event.optDouble("loss_db")), event.isNull("reflectance_db") ? null : Double.valueOf(event.optDouble("reflectance_db")), event.isNull("section_db_km") ? null : Double.valueOf(event.optDouble("section_db_km")), event.getDouble("cumulative_db")));
        }
        return new TraceResult(root.getDouble("fiber_length_m"), root.getDouble("total_loss_db"), list);
    }

    /**
     * Expects a "wavelengths" array of integers and a "ranges" array. Each range holds a distance
     * "m" and a "pulses" array of {ns, ok} objects, which become pairs of pulse width and
     * availability.
     */
    public static final ParsedCalibration parseOptions(String string) throws JSONException {
        JSONObject root = new JSONObject(string);
        JSONArray wavelengths = root.getJSONArray("wavelengths");
        JSONArray ranges = root.getJSONArray("ranges");
        IntSpan wavelengthIndices = RangeUtils.until(0, wavelengths.length());
        ArrayList list = new ArrayList<>(SizeUtils.sizeOrDefault(wavelengthIndices));
        IntSpanIterator iterator = (IntSpanIterator) wavelengthIndices.iterator();
        while (iterator.hasMore) {
            list.add(Integer.valueOf(wavelengths.getInt(iterator.nextInt())));
        }
        IntSpan rangeIndices = RangeUtils.until(0, ranges.length());
        ArrayList rangeList = new ArrayList<>(SizeUtils.sizeOrDefault(rangeIndices));
        IntSpanIterator rangeIterator = (IntSpanIterator) rangeIndices.iterator();
        while (rangeIterator.hasMore) {
            JSONObject rangeObject = ranges.getJSONObject(rangeIterator.nextInt());
            JSONArray pulses = rangeObject.getJSONArray("pulses");
            int m = rangeObject.getInt("m");
            IntSpan pulseIndices = RangeUtils.until(0, pulses.length());
            ArrayList pulsePairs = new ArrayList<>(SizeUtils.sizeOrDefault(pulseIndices));
            IntSpanIterator pulseIterator = (IntSpanIterator) pulseIndices.iterator();
            while (pulseIterator.hasMore) {
                JSONObject pulseObject = pulses.getJSONObject(pulseIterator.nextInt());
                Integer ns = pulseObject.getInt("ns");
                Boolean ok = pulseObject.getBoolean("ok");
                pulsePairs.add(new Pair(ns, ok));
            }
            rangeList.add(new RangeOption(m, pulsePairs));
        }
        return new ParsedCalibration(list, rangeList);
    }

    public static final SorSettings decodeTrace(byte[] bytes) {
        // The 16-byte header holds a 4-byte wavelength, a 4-byte flag word and an 8-byte sample
        // spacing, so shorter input yields null instead of a BufferUnderflowException.
        if (bytes.length < 16) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int wavelength = buffer.getInt();
        // Only bit 0 of the flag word is read, and it marks a failed measurement; the other bits
        // are ignored.
        boolean failed = (buffer.getInt() & 1) != 0;
        double spacingM = buffer.getDouble();
        // Samples are 2 bytes each after the header, and an odd trailing byte is dropped, e.g. 21
        // bytes give (21 - 16) / 2 = 2 samples.
        int count = (bytes.length - 16) / 2;
        float[] samples = new float[count];
        for (int i = 0; i < count; ++i) {
            // Each sample is read as unsigned and scaled by 1/1000, e.g. raw 12345 becomes 12.345;
            // masking with 0xFFFF keeps values above 32767 positive.
            samples[i] = (float)(buffer.getShort() & 0xFFFF) / 1000.0f;
        }
        return new SorSettings(samples, spacingM, wavelength, failed);
    }

    public static final Pair parseTraceDb(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONArray traceDb = root.getJSONArray("trace_db");
        int n = traceDb.length();
        float[] samples = new float[n];
        for (int i = 0; i < n; ++i) {
            samples[i] = (float)traceDb.getDouble(i);
        }
        // The JSON form carries no wavelength or failure flag, so these are set to 0 and false.
        SorSettings meta = new SorSettings(samples, root.getDouble("spacing_m"), 0, false);
        // The parsed root object is returned alongside the samples so callers can read fields
        // beyond trace_db and spacing_m.
        return new Pair(meta, root);
    }
}

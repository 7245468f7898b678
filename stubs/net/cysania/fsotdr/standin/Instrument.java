// Stands in for the USB OTDR behind the native engine otdr_android: a simulated device (OTDR on a 3.2 km fiber, power meter, light source looped back to it, VFL) that the JNI shim calls.
package net.cysania.fsotdr.standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Instrument {
    static final String MODULE = "OTDR-S1";
    static final double C = 299792458.0;
    static final int SAMPLES = 16000;
    private static final AtomicLong handles = new AtomicLong(0x5A00);
    private static final Map<Long, Instrument> devices = new ConcurrentHashMap<>();
    private static volatile Instrument last;

    final Random rnd = new Random();
    final Map<Integer, Double> reference = new ConcurrentHashMap<>();
    volatile boolean closed, stopping, measuring;
    volatile byte[] frame;
    volatile int lsWave, lsHz, vflMode, opmWave;

    static Instrument device(long h) {
        Instrument d = devices.get(h);
        if (d == null) throw new IllegalStateException("device closed");
        return d;
    }

    public static long open(int fd, int fwVersion) {
        long h = handles.incrementAndGet();
        devices.put(h, last = new Instrument());
        return h;
    }

    public static void close(long h) {
        device(h).closed = true;
        devices.remove(h);
    }

    public static String module(long h) {
        device(h);
        return MODULE;
    }

    public static String mcuInfo(long h) throws JSONException {
        device(h);
        return new JSONObject().put("model", MODULE)
                .put("functions", new JSONArray().put("OTDR").put("OPM").put("LS").put("VFL"))
                .put("wavelengths", new JSONArray().put(850).put(1300).put(1310).put(1490).put(1550).put(1625)).toString();
    }

    // --- the fiber and the OTDR acquisition ---

    /** Fiber attenuation in dB/km (Rayleigh-like: 0.33 at 1310 nm, 0.19 at 1550 nm). */
    static double attenuation(int nm) {
        double um = nm / 1000.0;
        return 0.841 / (um * um * um * um) + 0.0444;
    }

    /** Backscatter coefficient in dB for a pulse, as used for reflectance. */
    static double backscatter(int nm, int ns) { return -79.4 - (nm - 1310) * 2.3 / 240 + 10 * Math.log10(ns); }

    /** Length in metres that a pulse occupies on the trace. */
    static double pulseM(int ns, double ior) { return ns * 1e-9 * C / (2 * ior); }

    /** One acquisition: the fiber's noiseless response and the running average of noisy shots. */
    static final class Run {
        final int nm, range, ns, perStep;
        final double ior, dx;
        final double[] p = new double[SAMPLES], acc = new double[SAMPLES], dark = new double[256];
        long shots;

        Run(int nm, int range, int ns, double ior) {
            this.nm = nm; this.range = range; this.ns = ns; this.ior = ior;
            dx = range / (double) SAMPLES;
            // Shots that fit in 200 ms at this range's repetition period.
            perStep = (int) Math.max(1, Math.round(0.2 / (2 * range * ior / C)));
            // Launch connector, splice, connector, end; losses and reflectances vary with wavelength.
            double dl = nm - 1310, a = attenuation(nm) / 1000, bs = backscatter(nm, ns);
            double[] z = {0, 830, 1720, 3217};
            double[] loss = {0, 0.10 + 0.25e-3 * dl, 0.30 + 0.20e-3 * dl, 0};
            double[] refl = {-45, Double.NaN, -48 + 0.01 * dl, -14.7};
            int pw = Math.max(1, (int) Math.round(pulseM(ns, ior) / dx));
            double s0 = 40 + 5 * Math.log10(ns / 1000.0), sum = 0, lost = 0;
            double[] b = new double[SAMPLES];
            // Received power is dB = 5 log10 p; the pulse averages the scatter over its length.
            for (int i = 0, e = 1; i < SAMPLES; i++) {
                while (e < z.length && i * dx >= z[e]) lost += loss[e++];
                b[i] = i * dx < z[3] ? Math.pow(10, (s0 - a * i * dx - lost) / 5) : 0;
                sum += b[i] - (i >= pw ? b[i - pw] : 0);
                p[i] = sum / pw;
            }
            // Reflections last one pulse, then the detector recovers over lt metres.
            double lt = 2 + 0.05 * pw * dx;
            for (int k = 0; k < z.length; k++) {
                int i0 = (int) Math.ceil(z[k] / dx);
                if (Double.isNaN(refl[k]) || i0 >= SAMPLES) continue;
                double amp = b[Math.max(0, i0 - 1)] * Math.pow(10, (refl[k] - bs) / 10);
                for (int i = i0; i < SAMPLES; i++) {
                    double over = (i - i0 - pw) * dx, v = over < 0 ? amp : amp * Math.exp(-over / lt);
                    if (v < 1e-3) break;
                    p[i] += v;
                }
            }
        }

        /** Averages one more 200 ms batch of shots into the trace and into the dark samples. */
        void add(Random r) {
            double s = 1e6 / Math.sqrt(perStep), f = shots / (double) (shots + perStep);
            for (int i = 0; i < SAMPLES; i++) acc[i] = acc[i] * f + (p[i] + s * r.nextGaussian()) * (1 - f);
            for (int i = 0; i < dark.length; i++) dark[i] = dark[i] * f + s * r.nextGaussian() * (1 - f);
            shots += perStep;
        }

        /** RMS of the averaged receiver noise, measured on the dark samples. */
        double sigma() {
            double q = 0;
            for (double v : dark) q += v * v;
            return Math.sqrt(q / dark.length);
        }

        /** The averaged trace in dB, 0.001 dB steps, saturating at 60 dB. */
        double[] db() {
            double[] y = new double[SAMPLES];
            double min = 0.05 * sigma();
            for (int i = 0; i < SAMPLES; i++)
                y[i] = Math.round(Math.min(60, Math.max(0, 5 * Math.log10(Math.max(Math.abs(acc[i]), min)))) * 1000) / 1000.0;
            return y;
        }

        byte[] frame() {
            ByteBuffer b = ByteBuffer.allocate(16 + 2 * SAMPLES).order(ByteOrder.LITTLE_ENDIAN).putInt(nm).putInt(0).putDouble(dx);
            for (double v : db()) b.putShort((short) Math.round(v * 1000));
            return b.array();
        }

        String record(double seconds) throws JSONException {
            double[] y = db();
            JSONArray t = new JSONArray();
            for (double v : y) t.put(v);
            return new JSONObject().put("wavelength_nm", nm).put("range_m", range).put("pulse_ns", ns).put("ior", ior)
                    .put("averaging_s", seconds).put("rounds", shots).put("spacing_m", dx).put("trace_db", t)
                    .put("analysis", TraceAnalysis.analyze(y, dx, nm, ns, ior, sigma())).toString();
        }
    }

    /** Auto range: a quick 1 us shot at the longest calibrated range finds the fiber end. */
    int autoRange(String dbPath, int nm, double ior) throws JSONException {
        JSONArray ranges = new JSONObject(OtdrFiles.options(dbPath, MODULE)).getJSONArray("ranges");
        int longest = ranges.getJSONObject(ranges.length() - 1).getInt("m");
        Run probe = new Run(nm, longest, 1000, ior);
        probe.add(rnd);
        double len = TraceAnalysis.analyze(probe.db(), probe.dx, nm, 1000, ior, probe.sigma()).getDouble("fiber_length_m");
        for (int i = 0; i < ranges.length(); i++) {
            int m = ranges.getJSONObject(i).getInt("m");
            if (m >= 1.25 * len) return m;
        }
        return longest;
    }

    public static String measure(long h, String dbPath, int waveNm, int rangeM, int pulseNs, double ior, double seconds)
            throws Exception {
        Instrument d = device(h);
        Run run = new Run(waveNm, rangeM != 0 ? rangeM : d.autoRange(dbPath, waveNm, ior), pulseNs, ior);
        d.stopping = false;
        d.frame = null;
        d.measuring = true;
        try {
            int steps = Math.max(1, (int) Math.round(seconds / 0.2)), done = 0;
            long t0 = System.nanoTime(), left;
            while (done < steps) {
                long due = t0 + (done + 1) * 200_000_000L;
                while (!d.stopping && !d.closed && (left = due - System.nanoTime()) > 0)
                    Thread.sleep(Math.min(20, left / 1_000_000 + 1));
                if (d.closed) throw new IllegalStateException("device closed");
                run.add(d.rnd);
                d.frame = run.frame();
                done++;
                if (d.stopping) break;
            }
            return run.record(done / 5.0);
        } finally {
            d.measuring = false;
        }
    }

    /** The newest frame not fetched yet, or null. */
    public static byte[] progress(long h) {
        Instrument d = device(h);
        byte[] f = d.frame;
        d.frame = null;
        return f;
    }

    public static void stop(long h) { device(h).stopping = true; }

    // --- power meter, light source, VFL ---

    /** What the meter sees: the looped-back source (a chopped one averages half its power) or dark noise. */
    double level(int nm) {
        if (lsWave == 0 || lsWave != nm) return 10 * Math.log10(1e-7 * (1 + Math.abs(rnd.nextGaussian())));
        return -3.25 - 0.004 * (nm - 1310) - (lsHz != 0 ? 3.01 : 0) + 0.01 * rnd.nextGaussian();
    }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    static String linear(double dbm) {
        String[] units = {"mW", "\u00b5W", "nW", "pW", "fW"};
        double v = Math.pow(10, dbm / 10);
        int k = 0;
        while (k < units.length - 1 && v < 0.9995) { v *= 1000; k++; }
        return String.format(Locale.ROOT, "%.3g %s", v, units[k]);
    }

    public static String opmRead(long h, int waveNm) throws JSONException {
        Instrument d = device(h);
        d.opmWave = waveNm;
        boolean lit = d.lsWave != 0 && d.lsWave == waveNm;
        double dbm = r2(d.level(waveNm)), ref = d.reference.getOrDefault(waveNm, 0.0);
        String mod = !lit ? "none" : d.lsHz == 0 ? "CW" : d.lsHz >= 1000 ? d.lsHz / 1000 + " kHz" : d.lsHz + " Hz";
        return new JSONObject().put("wavelength_nm", waveNm).put("dbm", dbm).put("dark", !lit).put("modulation", mod)
                .put("relative_db", r2(dbm - ref)).put("linear", linear(dbm)).put("reference_dbm", ref).toString();
    }

    /** Stores the present level as the reference of the wavelength read last. */
    public static void opmReference(long h) {
        Instrument d = device(h);
        d.reference.put(d.opmWave, r2(d.level(d.opmWave)));
    }

    /** waveNm 0 switches the source off; hz 0 is CW. */
    public static void lightSource(long h, int waveNm, int hz) {
        Instrument d = device(h);
        if (waveNm != 0 && waveNm != 1310 && waveNm != 1550) throw new IllegalArgumentException("no " + waveNm + " nm source");
        if (hz != 0 && hz != 270 && hz != 330 && hz != 1000 && hz != 2000) throw new IllegalArgumentException("no " + hz + " Hz modulation");
        d.lsWave = waveNm;
        d.lsHz = hz;
    }

    /** mode 0 off, 10 steady, 1/2/4/8 blinking at that many Hz. */
    public static void vfl(long h, int mode) {
        Instrument d = device(h);
        if (mode != 0 && mode != 1 && mode != 2 && mode != 4 && mode != 8 && mode != 10) throw new IllegalArgumentException("no VFL mode " + mode);
        d.vflMode = mode;
    }

    // --- state of the device opened last, for tests ---

    public static int lightSourceWave() { return last == null ? 0 : last.lsWave; }

    public static int lightSourceHz() { return last == null ? 0 : last.lsHz; }

    public static int vflMode() { return last == null ? 0 : last.vflMode; }

    public static boolean isMeasuring() { return last != null && last.measuring; }
}

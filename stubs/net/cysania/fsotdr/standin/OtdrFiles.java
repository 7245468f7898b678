// Part of the stand-in for otdr_android: its file work, i.e. options from the calibration SQLite DB, SOR files (a simplified Bellcore-style block layout) and the PDF report.
package net.cysania.fsotdr.standin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OtdrFiles {
    static final String[] BLOCKS = {"GenParams", "FxdParams", "KeyEvents", "DataPts", "Cksum"};

    /** Wavelengths and, per range, its pulses with their ok flag, from tables wavelength(module, nm) and pulse(module, range_m, pulse_ns, ok). */
    public static String options(String dbPath, String module) throws JSONException {
        // A no-op error handler: the default one deletes a file it finds corrupt.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY, corrupt -> { });
        try {
            JSONArray wl = new JSONArray(), ranges = new JSONArray();
            try (Cursor c = db.rawQuery("SELECT nm FROM wavelength WHERE module = ? ORDER BY nm", new String[]{module})) {
                while (c.moveToNext()) wl.put(c.getInt(0));
            }
            try (Cursor c = db.rawQuery("SELECT range_m, pulse_ns, ok FROM pulse WHERE module = ? ORDER BY range_m, pulse_ns",
                    new String[]{module})) {
                JSONArray pulses = null;
                for (int m = -1; c.moveToNext(); ) {
                    if (c.getInt(0) != m) ranges.put(new JSONObject().put("m", m = c.getInt(0)).put("pulses", pulses = new JSONArray()));
                    pulses.put(new JSONObject().put("ns", c.getInt(1)).put("ok", c.getInt(2) != 0));
                }
            }
            if (wl.length() == 0 || ranges.length() == 0)
                throw new IllegalArgumentException("no calibration for module " + module + " in this database");
            return new JSONObject().put("wavelengths", wl).put("ranges", ranges).toString();
        } finally {
            db.close();
        }
    }

    // --- SOR: map block, then GenParams, FxdParams, KeyEvents, DataPts, Cksum; little-endian ---

    static void str(ByteBuffer b, String s) { b.put(s.getBytes(StandardCharsets.ISO_8859_1)).put((byte) 0); }

    static String str(ByteBuffer b) {
        int p = b.position();
        while (b.get() != 0) { }
        return new String(b.array(), p, b.position() - p - 1, StandardCharsets.ISO_8859_1);
    }

    static int crc(byte[] a, int len) {
        int c = 0xFFFF;
        for (int i = 0; i < len; i++) {
            c ^= (a[i] & 0xFF) << 8;
            for (int j = 0; j < 8; j++) c = (c & 0x8000) != 0 ? (c << 1) ^ 0x1021 : c << 1;
        }
        return c & 0xFFFF;
    }

    static double nanIfNull(JSONObject o, String k) { return o.isNull(k) ? Double.NaN : o.optDouble(k); }

    static Object nullIfNaN(double v) { return Double.isNaN(v) ? JSONObject.NULL : v; }

    public static byte[] sorWrite(String metaJson, byte[] traceU16Le) throws JSONException {
        JSONObject m = new JSONObject(metaJson), a = m.getJSONObject("analysis");
        JSONArray ev = a.getJSONArray("events");
        int n = traceU16Le.length / 2, wave = m.getInt("wavelength_nm");
        ByteBuffer b = ByteBuffer.allocate(512 + 48 * ev.length() + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        str(b, "Map");
        b.putShort((short) 200).putInt(0).putShort((short) BLOCKS.length);
        int[] sizeAt = new int[BLOCKS.length], start = new int[BLOCKS.length + 1];
        for (int i = 0; i < BLOCKS.length; i++) {
            str(b, BLOCKS[i]);
            b.putShort((short) 200);
            sizeAt[i] = b.position();
            b.putInt(0);
        }
        b.putInt(6, b.position());
        start[0] = b.position();
        str(b, "GenParams");
        str(b, "EN");
        b.putShort((short) wave);
        str(b, Instrument.MODULE);
        start[1] = b.position();
        str(b, "FxdParams");
        b.putInt((int) (System.currentTimeMillis() / 1000));
        str(b, "mt");
        b.putShort((short) wave).putShort((short) 1).putShort((short) m.getInt("pulse_ns")).putInt(m.getInt("range_m"))
                .putDouble(m.getDouble("spacing_m")).putDouble(m.getDouble("ior")).putDouble(m.getDouble("averaging_s"))
                .putLong(m.optLong("rounds", 0)).putInt(n);
        start[2] = b.position();
        str(b, "KeyEvents");
        b.putShort((short) ev.length());
        for (int i = 0; i < ev.length(); i++) {
            JSONObject e = ev.getJSONObject(i);
            b.putShort((short) (i + 1)).put((byte) Arrays.asList(TraceAnalysis.KINDS).indexOf(e.getString("kind")))
                    .putDouble(e.getDouble("distance_m")).putDouble(nanIfNull(e, "loss_db"))
                    .putDouble(nanIfNull(e, "reflectance_db")).putDouble(nanIfNull(e, "section_db_km"))
                    .putDouble(e.getDouble("cumulative_db"));
        }
        b.putDouble(a.getDouble("fiber_length_m")).putDouble(a.getDouble("total_loss_db"));
        start[3] = b.position();
        str(b, "DataPts");
        b.putInt(n).putShort((short) 1000).put(traceU16Le, 0, 2 * n);
        start[4] = b.position();
        // The block sizes go in before the checksum, which covers them: the Cksum block is its name and 2 bytes.
        start[5] = start[4] + 8;
        for (int i = 0; i < BLOCKS.length; i++) b.putInt(sizeAt[i], start[i + 1] - start[i]);
        str(b, "Cksum");
        b.putShort((short) crc(b.array(), b.position()));
        byte[] out = new byte[b.position()];
        System.arraycopy(b.array(), 0, out, 0, out.length);
        return out;
    }

    static ByteBuffer seek(ByteBuffer b, Map<String, Integer> at, String name) {
        Integer p = at.get(name);
        if (p == null) throw new IllegalArgumentException("SOR file has no " + name + " block");
        b.position(p);
        if (!name.equals(str(b))) throw new IllegalArgumentException("SOR block " + name + " is damaged");
        return b;
    }

    public static String sorRead(byte[] bytes) throws JSONException {
        ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        try {
            if (bytes.length < 4 || !"Map".equals(str(b))) throw new IllegalArgumentException("not a SOR file (no map block)");
            b.getShort();
            int pos = b.getInt(), count = b.getShort();
            Map<String, Integer> at = new HashMap<>();
            for (int i = 0; i < count; i++) {
                String name = str(b);
                b.getShort();
                at.put(name, pos);
                pos += b.getInt();
            }
            seek(b, at, "Cksum");
            if (crc(bytes, b.position()) != (b.getShort() & 0xFFFF)) throw new IllegalArgumentException("SOR checksum mismatch");
            seek(b, at, "FxdParams").getInt();
            str(b);
            JSONObject o = new JSONObject().put("wavelength_nm", b.getShort() & 0xFFFF);
            b.getShort();
            o.put("pulse_ns", b.getShort() & 0xFFFF).put("range_m", b.getInt()).put("spacing_m", b.getDouble())
                    .put("ior", b.getDouble()).put("averaging_s", b.getDouble()).put("rounds", b.getLong());
            seek(b, at, "KeyEvents");
            JSONArray ev = new JSONArray();
            for (int i = 0, c = b.getShort(); i < c; i++) {
                b.getShort();
                ev.put(new JSONObject().put("kind", TraceAnalysis.KINDS[b.get()]).put("distance_m", b.getDouble())
                        .put("loss_db", nullIfNaN(b.getDouble())).put("reflectance_db", nullIfNaN(b.getDouble()))
                        .put("section_db_km", nullIfNaN(b.getDouble())).put("cumulative_db", b.getDouble()));
            }
            o.put("analysis", new JSONObject().put("events", ev).put("fiber_length_m", b.getDouble()).put("total_loss_db", b.getDouble()));
            JSONArray t = new JSONArray();
            int n = seek(b, at, "DataPts").getInt();
            double scale = b.getShort() & 0xFFFF;
            for (int i = 0; i < n; i++) t.put((b.getShort() & 0xFFFF) / scale);
            return o.put("trace_db", t).toString();
        } catch (BufferUnderflowException | IndexOutOfBoundsException e) {
            throw new IllegalArgumentException("not a SOR file (truncated or damaged)");
        }
    }

    // --- PDF report ---

    static void text(PDPageContentStream cs, PDFont f, float size, float x, float y, String s) throws java.io.IOException {
        StringBuilder t = new StringBuilder();
        for (char c : String.valueOf(s).toCharArray()) t.append(c >= 0x20 && c < 0x7F || c >= 0xA0 && c <= 0xFF ? c : '?');
        cs.beginText();
        cs.setFont(f, size);
        cs.newLineAtOffset(x, y);
        cs.showText(t.toString());
        cs.endText();
    }

    static String km(double m) { return String.format(Locale.ROOT, m >= 1000 ? "%.3f km" : "%.1f m", m >= 1000 ? m / 1000 : m); }

    static String val(JSONObject e, String k, String fmt) { return e.isNull(k) ? "-" : String.format(Locale.ROOT, fmt, e.optDouble(k)); }

    public static byte[] reportPdf(String metaJson, byte[] traceU16Le, String source) throws Exception {
        JSONObject m = new JSONObject(metaJson), a = m.getJSONObject("analysis");
        JSONArray ev = a.getJSONArray("events");
        int n = traceU16Le.length / 2;
        ByteBuffer tb = ByteBuffer.wrap(traceU16Le).order(ByteOrder.LITTLE_ENDIAN);
        float[] t = new float[n];
        float lo = Float.MAX_VALUE, hi = 0;
        for (int i = 0; i < n; i++) {
            t[i] = (tb.getShort() & 0xFFFF) / 1000f;
            lo = Math.min(lo, t[i]);
            hi = Math.max(hi, t[i]);
        }
        lo = (float) Math.floor(lo / 5) * 5;
        hi = Math.max(lo + 5, (float) Math.ceil(hi / 5) * 5);
        double dx = m.getDouble("spacing_m");
        PDFont reg = new PDType1Font(Standard14Fonts.FontName.HELVETICA), bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                text(cs, bold, 18, 50, 790, "OTDR trace report");
                text(cs, reg, 10, 50, 770, "Source: " + (source == null ? "-" : source));
                text(cs, reg, 10, 50, 755, String.format(Locale.ROOT, "Wavelength %d nm   Range %s   Pulse %d ns   IOR %.4f   Averaging %.1f s",
                        m.getInt("wavelength_nm"), m.getInt("range_m") == 0 ? "Auto" : km(m.getInt("range_m")), m.getInt("pulse_ns"),
                        m.getDouble("ior"), m.getDouble("averaging_s")));
                // The trace: one column of min..max per point of width.
                float x0 = 60, y0 = 460, w = 485, h = 270;
                cs.setLineWidth(0.5f);
                cs.setStrokingColor(0.5f, 0.5f, 0.5f);
                cs.addRect(x0, y0, w, h);
                cs.stroke();
                text(cs, reg, 8, x0, y0 - 12, "0");
                text(cs, reg, 8, x0 + w - 40, y0 - 12, km(n * dx));
                text(cs, reg, 8, 25, y0 + h - 8, String.format(Locale.ROOT, "%.0f dB", hi));
                text(cs, reg, 8, 25, y0, String.format(Locale.ROOT, "%.0f dB", lo));
                cs.setStrokingColor(0.1f, 0.3f, 0.8f);
                int cols = (int) w * 2;
                for (int c = 0; c < cols && n > 0; c++) {
                    int i0 = (int) ((long) c * n / cols), i1 = Math.max(i0 + 1, (int) ((long) (c + 1) * n / cols));
                    float mn = Float.MAX_VALUE, mx = -Float.MAX_VALUE;
                    for (int i = i0; i < Math.min(i1, n); i++) { mn = Math.min(mn, t[i]); mx = Math.max(mx, t[i]); }
                    float x = x0 + c * w / cols, ya = y0 + (mn - lo) / (hi - lo) * h, yb = y0 + (mx - lo) / (hi - lo) * h;
                    if (c == 0) cs.moveTo(x, ya); else cs.lineTo(x, ya);
                    cs.lineTo(x, yb);
                }
                cs.stroke();
                cs.setStrokingColor(0.8f, 0.2f, 0.1f);
                for (int i = 0; i < ev.length(); i++) {
                    float x = (float) (x0 + ev.getJSONObject(i).getDouble("distance_m") / (n * dx) * w);
                    cs.moveTo(x, y0);
                    cs.lineTo(x, y0 + 12);
                    cs.stroke();
                    text(cs, reg, 7, x - 2, y0 + 14, String.valueOf(i + 1));
                }
                text(cs, bold, 12, 50, 420, String.format(Locale.ROOT, "Fiber length %s     Total loss %.3f dB",
                        km(a.getDouble("fiber_length_m")), a.getDouble("total_loss_db")));
                String[] head = {"#", "Type", "Distance", "Loss (dB)", "Refl. (dB)", "Section (dB/km)", "Cumul. (dB)"};
                float[] col = {50, 70, 160, 240, 310, 380, 470};
                for (int c = 0; c < head.length; c++) text(cs, bold, 9, col[c], 395, head[c]);
                float y = 380;
                for (int i = 0; i < ev.length() && y > 40; i++, y -= 14) {
                    JSONObject e = ev.getJSONObject(i);
                    String[] row = {String.valueOf(i + 1), e.getString("kind").replace('_', '-'), km(e.getDouble("distance_m")),
                            val(e, "loss_db", "%.3f"), val(e, "reflectance_db", "%.1f"), val(e, "section_db_km", "%.3f"),
                            val(e, "cumulative_db", "%.3f")};
                    for (int c = 0; c < row.length; c++) text(cs, reg, 9, col[c], y, row[c]);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }
}

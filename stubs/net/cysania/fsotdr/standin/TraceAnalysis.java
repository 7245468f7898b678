// Part of the stand-in for otdr_android: the instrument's event analysis of a measured trace (reflective peaks, loss steps, fiber end, section slopes, losses).
package net.cysania.fsotdr.standin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TraceAnalysis {
    static final String[] KINDS = {"launch", "non_reflective", "reflective", "end"};
    final double[] y, ys, sx, sy, sxx, sxy, syy;
    final double dx, sigma;
    final int n, pw, k;
    double fall;

    TraceAnalysis(double[] y, double dx, int pw, double sigma) {
        this.y = y; this.dx = dx; this.pw = pw; this.sigma = sigma;
        n = y.length;
        k = Math.max(5, pw / 2) | 1;
        ys = new double[n];
        sx = new double[n + 1]; sy = new double[n + 1]; sxx = new double[n + 1]; sxy = new double[n + 1]; syy = new double[n + 1];
        for (int i = 0; i < n; i++) {
            sx[i + 1] = sx[i] + i; sy[i + 1] = sy[i] + y[i]; sxx[i + 1] = sxx[i] + (double) i * i;
            sxy[i + 1] = sxy[i] + i * y[i]; syy[i + 1] = syy[i] + y[i] * y[i];
        }
        for (int i = 0; i < n; i++) {
            int a = Math.max(0, i - k / 2), b = Math.min(n - 1, i + k / 2);
            ys[i] = (sy[b + 1] - sy[a]) / (b - a + 1);
        }
    }

    /** Least-squares line over samples a..b: {slope, intercept, mean x, Sxx, residual variance, count}, or null. */
    double[] fit(int a, int b) {
        int c = b - a + 1;
        if (a < 0 || b >= n || c < 3) return null;
        double mx = (sx[b + 1] - sx[a]) / c, my = (sy[b + 1] - sy[a]) / c;
        double vxx = sxx[b + 1] - sxx[a] - c * mx * mx, vxy = sxy[b + 1] - sxy[a] - c * mx * my;
        double slope = vxy / vxx, ssr = syy[b + 1] - syy[a] - c * my * my - slope * vxy;
        return new double[]{slope, my - slope * mx, mx, vxx, Math.max(0, ssr) / (c - 2), c};
    }

    static double at(double[] f, double x) { return f[1] + f[0] * x; }

    static double var(double[] f, double x) { return f[4] * (1 / f[5] + (x - f[2]) * (x - f[2]) / f[3]); }

    /** Noise of the smoothed trace in dB at a level, from the receiver noise. */
    double noise(double level) { return 2.17 * sigma / Math.pow(10, level / 5) / Math.sqrt(k); }

    /** Least rise that counts as a reflection. */
    double thr(double level) { return Math.max(0.3, 6 * noise(level)); }

    /** First sample after i where the trace no longer falls faster than the plain fiber plus its noise (end of a dead zone). */
    int settle(int i) {
        int d = pw + k;
        while (i + d < n && ys[i] - ys[i + d] > fall + Math.max(0.05, 5 * noise(ys[i + d]))) i++;
        return i + k;
    }

    int argmax(int a, int b) {
        int m = a;
        for (int i = a; i <= Math.min(b, n - 1); i++) if (y[i] > y[m]) m = i;
        return m;
    }

    /** Loss steps between samples a and b: two line fits either side of each point, a pulse apart. */
    void steps(int a, int b, List<int[]> out) {
        int g = pw / 2 + 2, w = Math.min(Math.max(3 * pw, 30), (b - a - 2 * g) / 2);
        if (w < 5) return;
        int i0 = a + g + w, i1 = b - g - w;
        double[] st = new double[Math.max(0, i1 - i0 + 1)];
        boolean[] hit = new boolean[st.length];
        for (int i = i0; i <= i1; i++) {
            double[] l = fit(i - g - w, i - g - 1), r = fit(i + g + 1, i + g + w);
            st[i - i0] = at(l, i) - at(r, i);
            hit[i - i0] = st[i - i0] > Math.max(0.05, 5 * Math.sqrt(var(l, i) + var(r, i)));
        }
        for (int s = 0; s < st.length; s++) {
            if (!hit[s]) continue;
            int e = s, best = s;
            while (e + 1 < st.length && hit[e + 1]) if (st[++e] > st[best]) best = e;
            int p0 = best, p1 = best;
            while (p0 > s && st[p0 - 1] >= 0.8 * st[best]) p0--;
            while (p1 < e && st[p1 + 1] >= 0.8 * st[best]) p1++;
            int edge = i0 + (p0 + p1) / 2 - pw / 2;
            out.add(new int[]{1, edge, edge - 1, edge + pw + 1});
            s = e;
        }
    }

    static Object num(Double v, double scale) { return v == null ? JSONObject.NULL : Math.round(v * scale) / scale; }

    static JSONObject analyze(double[] y, double dx, int nm, int ns, double ior, double sigma) throws JSONException {
        return new TraceAnalysis(y, dx, Math.max(1, (int) Math.round(Instrument.pulseM(ns, ior) / dx)), sigma)
                .run(Instrument.backscatter(nm, ns));
    }

    JSONObject run(double bs) throws JSONException {
        // Fiber end: the last point clearly above the receiver noise.
        double floor = 5 * Math.log10(sigma);
        int last = n - 1;
        while (last > 0 && ys[last] < floor + 3) last--;
        boolean ended = last < n - 1 - k;
        // The plain fiber's own fall over a dead zone's span (median over the trace), which settle() allows for.
        double[] f = new double[Math.max(1, last - pw - k)];
        for (int i = 0; i < last - pw - k; i++) f[i] = ys[i] - ys[i + pw + k];
        java.util.Arrays.sort(f);
        fall = Math.max(0, f[f.length / 2]);
        // Events as {kind, edge, last sample of the section before, first sample of the section after}.
        List<int[]> found = new ArrayList<>();
        found.add(new int[]{0, 0, 0, settle(argmax(0, pw + k))});
        int d = pw + k;
        for (int i = Math.max(d, found.get(0)[3]); i <= last; i++) {
            double base = ys[i - d], t = thr(base);
            if (ys[i] - base <= t) continue;
            int j = i;
            while (j < n && ys[j] - base > t) j++;
            int pk = argmax(Math.max(0, i - k), j + k), edge = Math.max(0, i - k);
            while (edge < pk && y[edge] - base < (y[pk] - base) / 2) edge++;
            int after = settle(edge + pw);
            boolean end = ended && after + d >= last;
            found.add(new int[]{end ? 3 : 2, edge, edge - 2, end ? n : after});
            if (end) break;
            i = found.get(found.size() - 1)[3];
        }
        if (ended && found.get(found.size() - 1)[0] != 3) {
            int edge = Math.max(0, last - pw);
            found.add(new int[]{3, edge, edge - 2, n});
        }
        List<int[]> ev = new ArrayList<>();
        for (int j = 0; j < found.size(); j++) {
            int[] e = found.get(j);
            ev.add(e);
            if (e[0] != 3) steps(e[3], j + 1 < found.size() ? found.get(j + 1)[2] : n - 1, ev);
        }
        // Sections between events, then each event's values from the lines either side.
        double[][] sec = new double[ev.size()][];
        for (int j = 0; j < ev.size(); j++)
            if (ev.get(j)[0] != 3) sec[j] = fit(ev.get(j)[3], j + 1 < ev.size() ? ev.get(j + 1)[2] : n - 1);
        JSONArray out = new JSONArray();
        double cum = 0;
        for (int j = 0; j < ev.size(); j++) {
            int[] e = ev.get(j);
            double[] prev = j > 0 ? sec[j - 1] : null, next = sec[j];
            if (prev != null) cum += at(prev, ev.get(j - 1)[1]) - at(prev, e[1]);
            Double loss = null, refl = null;
            if ((e[0] == 1 || e[0] == 2) && prev != null && next != null) cum += loss = at(prev, e[1]) - at(next, e[1]);
            double[] line = e[0] == 0 ? next : prev;
            if (e[0] != 1 && line != null) {
                double h = y[argmax(e[1], e[1] + pw + k)] - at(line, e[1]);
                if (h > 0) refl = bs + 10 * Math.log10(Math.pow(10, h / 5) - 1);
            }
            out.put(new JSONObject().put("kind", KINDS[e[0]]).put("distance_m", Math.round(e[1] * dx * 100) / 100.0)
                    .put("loss_db", num(loss, 1000)).put("reflectance_db", num(refl, 100))
                    .put("section_db_km", num(prev == null ? null : -prev[0] / dx * 1000, 1000))
                    .put("cumulative_db", Math.round(cum * 1000) / 1000.0));
        }
        int[] lastEv = ev.get(ev.size() - 1);
        double length = ended ? lastEv[1] * dx : (n - 1) * dx;
        if (!ended && sec[ev.size() - 1] != null) cum += at(sec[ev.size() - 1], lastEv[1]) - at(sec[ev.size() - 1], n - 1);
        return new JSONObject().put("events", out).put("fiber_length_m", Math.round(length * 100) / 100.0)
                .put("total_loss_db", Math.round(cum * 1000) / 1000.0);
    }
}

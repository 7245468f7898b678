@file:JvmName("ModelKt")

package net.cysania.fsotdr

import java.nio.ByteBuffer
import java.nio.ByteOrder

import org.json.JSONArray
import org.json.JSONObject

// Native results arrive as little-endian byte blocks.

/** Progressive trace: frame index, spacing, unsigned 16-bit samples / 1000. */
fun parseProgress(b: ByteArray): Trace? {
    // Header is a 4-byte int index plus an 8-byte double spacing.
    if (b.size < 12) return null
    val buf = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN)
    val idx = buf.int
    val spacing = buf.double
    // An odd trailing byte is dropped by the integer division.
    val n = (b.size - 12) / 2
    // Masking reads samples as unsigned, so 0xFFFF gives 65.535.
    val t = FloatArray(n) { (buf.short.toInt() and 0xffff) / 1000f }
    return Trace(t, spacing, idx)
}

/**
 * Null for an explicit JSON null; a missing key gives NaN from optDouble.
 */
private fun JSONObject.optDoubleOrNull(k: String): Double? =
    if (isNull(k)) null else optDouble(k)

/** Analysis JSON: events plus fiber length and total loss. */
fun parseAnalysis(o: JSONObject): Analysis {
    val ev = o.getJSONArray("events")
    val events =
        (0 until ev.length()).map {
            val e = ev.getJSONObject(it)
            Event(
                kind = e.getString("kind"),
                distance = e.getDouble("distance_m"),
                loss = e.optDoubleOrNull("loss_db"),
                reflectance = e.optDoubleOrNull("reflectance_db"),
                section = e.optDoubleOrNull("section_db_km"),
                cumulative = e.getDouble("cumulative_db"),
            )
        }
    return Analysis(
        fiberLength = o.getDouble("fiber_length_m"),
        totalLoss = o.getDouble("total_loss_db"),
        events = events,
    )
}

/** Options JSON → wavelengths and range table. */
fun parseOptions(s: String): Options {
    val j = JSONObject(s)
    val wl = j.getJSONArray("wavelengths")
    val rngs = j.getJSONArray("ranges")
    return Options(
        wavelengths = (0 until wl.length()).map { wl.getInt(it) },
        ranges =
            (0 until rngs.length()).map {
                val r = rngs.getJSONObject(it)
                val pls = r.getJSONArray("pulses")
                RangeOption(
                    metres = r.getInt("m"),
                    pulses =
                        (0 until pls.length()).map { p ->
                            val pl = pls.getJSONObject(p)
                            // Each pulse pairs its width in ns with its ok flag.
                            pl.getInt("ns") to pl.getBoolean("ok")
                        },
                )
            },
    )
}

/** SOR JSON: the trace plus the whole parsed object. */
fun parseSor(s: String): Pair<Trace, JSONObject> {
    val j = JSONObject(s)
    val arr = j.getJSONArray("trace_db")
    val trace = FloatArray(arr.length()) { arr.getDouble(it).toFloat() }
    // Frame index is 0 because a SOR file holds one finished trace.
    return Trace(trace, j.getDouble("spacing_m"), 0) to j
}

/** MCU identify answer, or null for an empty string. */
fun parseMcuInfo(s: String): McuInfo? {
    // Any other malformed input throws a JSONException.
    if (s.isEmpty()) return null
    val j = JSONObject(s)
    val fns = j.getJSONArray("functions")
    val wl = j.getJSONArray("wavelengths")
    return McuInfo(
        model = j.getString("model"),
        functions = (0 until fns.length()).map { fns.getString(it) },
        wavelengths = (0 until wl.length()).map { wl.getInt(it) },
    )
}

/** Power-meter reading from the opm_read answer. */
fun parseOpmReading(s: String): OpmReading {
    val j = JSONObject(s)
    return OpmReading(
        wavelength = j.getInt("wavelength_nm"),
        dbm = j.getDouble("dbm"),
        dark = j.getBoolean("dark"),
        modulation = j.getString("modulation"),
        relativeDb = j.getDouble("relative_db"),
        linear = j.getString("linear"),
        referenceDbm = j.getDouble("reference_dbm"),
    )
}

fun fmtRange(m: Int): String =
    when {
        // Zero means automatic range.
        m == 0 -> "Auto"
        // 1500 gives "1.5 km"; 2000 gives "2.0 km", trimmed to "2 km".
        m >= 1000 -> "${m / 1000.0} km".replace(".0 km", " km")
        else -> "$m m"
    }

fun fmtPulse(ns: Int): String =
    when {
        // 2500 gives "2.5 µs"; 1000 gives "1 µs" after trimming.
        ns >= 1000 -> "${ns / 1000.0} \u00b5s".replace(".0 \u00b5s", " \u00b5s")
        else -> "$ns ns"
    }

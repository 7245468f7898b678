@file:JvmName("ModelKt")

package net.cysania.fsotdr

import org.json.JSONObject
import unnamed.McuInfo
import unnamed.OpticalReading
import unnamed.Pair
import unnamed.ParsedCalibration
import unnamed.SorSettings
import unnamed.TraceCodec
import unnamed.TraceResult

// Native results arrive as little-endian byte blocks.

/** Progressive trace: the 16-byte-header frame that TraceCodec.decodeTrace reads. */
fun parseProgress(b: ByteArray): SorSettings? = TraceCodec.decodeTrace(b)

/** Analysis JSON: events plus fiber length and total loss. */
fun parseAnalysis(o: JSONObject): TraceResult = TraceCodec.parseTraceResult(o)

/** Options JSON → wavelengths and range table. */
fun parseOptions(s: String): ParsedCalibration = TraceCodec.parseOptions(s)

/** SOR JSON: the trace plus the whole parsed object. */
fun parseSor(s: String): Pair<*, *> = TraceCodec.parseTraceDb(s)

/** MCU identify answer, or null for an empty string. */
fun parseMcuInfo(s: String): McuInfo? {
    // Any other malformed input throws a JSONException.
    if (s.isEmpty()) return null
    val j = JSONObject(s)
    val fns = j.getJSONArray("functions")
    val wl = j.getJSONArray("wavelengths")
    return McuInfo(
        j.getString("model"),
        ArrayList((0 until fns.length()).map { fns.getString(it) }),
        ArrayList((0 until wl.length()).map { wl.getInt(it) }),
    )
}

/** Power-meter reading from the opm_read answer. */
fun parseOpmReading(s: String): OpticalReading {
    val j = JSONObject(s)
    return OpticalReading(
        wavelength = j.getInt("wavelength_nm"),
        dbm = j.getDouble("dbm"),
        noLight = j.getBoolean("dark"),
        label = j.getString("modulation"),
        relativeDb = j.getDouble("relative_db"),
        detail = j.getString("linear"),
        referenceDbm = j.getDouble("reference_dbm"),
    )
}

fun fmtRange(m: Int): String = TraceCodec.formatDistance(m)

fun fmtPulse(ns: Int): String = TraceCodec.formatTimeSpan(ns)

package net.cysania.fsotdr

/**
 * One power meter reading at a single wavelength, with its dBm level and reference level.
 */
data class OpmReading(
    val wavelength: Int,
    val dbm: Double,
    val dark: Boolean,
    val modulation: String,
    val relativeDb: Double,
    val linear: String,
    val referenceDbm: Double,
)

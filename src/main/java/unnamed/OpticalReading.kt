package unnamed

/**
 * One power meter reading at a single wavelength, with its dBm level and reference level.
 * noLight: dark; label: the modulation seen; detail: the linear power text.
 */
data class OpticalReading(
    @JvmField val wavelength: Int,
    @JvmField val dbm: Double,
    @JvmField val noLight: Boolean,
    @JvmField val label: String,
    @JvmField val relativeDb: Double,
    @JvmField val detail: String,
    @JvmField val referenceDbm: Double,
)

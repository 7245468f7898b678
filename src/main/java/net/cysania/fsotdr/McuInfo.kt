package net.cysania.fsotdr

/**
 * Identify answer from the MCU, as built by parseMcuInfo.
 */
data class McuInfo(
    val model: String,
    val functions: List<String>,
    val wavelengths: List<Int>,
)

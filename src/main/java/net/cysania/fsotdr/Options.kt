package net.cysania.fsotdr

/**
 * Wavelengths and ranges offered for a module, each range listing its allowed pulses.
 */
data class Options(val wavelengths: List<Int>, val ranges: List<RangeOption>)

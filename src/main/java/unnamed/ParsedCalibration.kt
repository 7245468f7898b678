/*
 * The wavelengths and range options parsed from a calibration.
 */
package unnamed

data class ParsedCalibration(@JvmField val wavelengths: ArrayList<Int>, @JvmField val ranges: ArrayList<RangeOption>)

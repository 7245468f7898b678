package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Each sample (dB) is one point spaced by spacing; wavelength and failed come from the frame header.
 */
class SorSettings(@JvmField val samples: FloatArray, @JvmField val spacing: Double, @JvmField val wavelength: Int, @JvmField val failed: Boolean) {
    // Encodes each dB value as little-endian 16-bit thousandths, clamped to 0..65535.
    fun toNativeFormat(): ByteArray {
        val buf = ByteBuffer.allocate(samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        // Example: 12.3456 dB gives 12345; negative values become 0 and values above 65.535 become
        // 65535.
        for (v in samples) buf.putShort((v * 1000f).toInt().coerceIn(0, 65535).toShort())
        return buf.array()
    }
}

package net.cysania.fsotdr

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Each db sample is one point spaced by spacing.
 */
class Trace(val db: FloatArray, val spacing: Double, val rounds: Int) {
    // Encodes each dB value as little-endian 16-bit thousandths, clamped to 0..65535.
    fun toU16Le(): ByteArray {
        val buf = ByteBuffer.allocate(db.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        // Example: 12.3456 dB gives 12345; negative values become 0 and values above 65.535 become
        // 65535.
        for (v in db) buf.putShort((v * 1000f).toInt().coerceIn(0, 65535).toShort())
        return buf.array()
    }
}

// Stand-in for Kotlin's collection and stream helpers (listOf, readBytes, copyTo) under their
// obfuscated name.
package unnamed

import java.io.InputStream
import java.io.OutputStream

object SorUtils {
    @JvmStatic fun toList(items: Array<out Any?>): List<Any?> = items.asList()
    @JvmStatic fun listOf(items: Array<out Any?>): List<Any?> = items.asList()
    @JvmStatic fun listOfOne(item: Any?): List<Any?> = java.util.Collections.singletonList(item)
    @JvmStatic fun readBytes(input: InputStream): ByteArray = input.readBytes()
    @JvmStatic fun copyTo(input: InputStream, out: OutputStream): Long = input.copyTo(out)
}

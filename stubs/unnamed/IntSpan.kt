// Stand-ins for Kotlin's IntRange, its iterator, `until`, collectionSizeOrDefault and
// String.replace under their obfuscated names.
package unnamed

class IntSpan(@JvmField val first: Int, @JvmField val last: Int) : Iterable<Int> {
    override fun iterator(): IntIterator = IntSpanIterator(first, last)
}

/** The app reads hasMore as a field. */
class IntSpanIterator(first: Int, private val last: Int) : IntIterator() {
    @JvmField var hasMore = first <= last
    private var next = first

    override fun hasNext() = hasMore

    override fun nextInt(): Int {
        val v = next
        if (v == last) hasMore = false else next++
        return v
    }
}

object RangeUtils {
    @JvmStatic fun until(from: Int, to: Int) = IntSpan(from, to - 1)
}

object SizeUtils {
    @JvmStatic fun sizeOrDefault(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}

object StringTools {
    @JvmStatic fun replace(s: String, old: String, new: String): String = s.replace(old, new)
}

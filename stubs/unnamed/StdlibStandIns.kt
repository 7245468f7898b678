// Stand-ins for the Kotlin stdlib and kotlinx.coroutines pieces the app calls (collection helpers, EmptyList, Result's Failure, Charsets, string concat, generateSequence over zip entries, Mutex).
package unnamed

import java.nio.charset.Charset
import java.util.zip.ZipInputStream
import kotlinx.coroutines.sync.Mutex as RealMutex

/** Kotlin's collectionSizeOrDefault(10). */
object ListsKt {
    @JvmStatic fun collectionSize(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}

/** Kotlin's collection extensions first, firstOrNull, plus and toList. */
object CollectionsKt {
    @JvmStatic fun first(list: List<Any?>): Any? = list.first()
    @JvmStatic fun firstOrNull(list: List<Any?>): Any? = list.firstOrNull()
    @JvmStatic fun plus(list: List<Any?>, more: ArrayList<Any?>): ArrayList<Any?> = ArrayList(list + more)
    @JvmStatic fun toList(items: Iterable<Any?>): List<Any?> = items.toList()
}

/** Kotlin's EmptyList (emptyList()). */
object EmptyList : List<Any?> by emptyList(), RandomAccess, java.io.Serializable

/** Kotlin's Result.Failure: the outcome of a runCatching that threw. */
class Failure(@JvmField val exception: Throwable)

/** Kotlin's Result.exceptionOrNull on a boxed outcome: the throwable of a Failure, else null. */
object ResultKt {
    @JvmStatic fun exceptionOrNull(outcome: Any?): Throwable? = (outcome as? Failure)?.exception
}

/** Kotlin's Charsets. */
object Charsets {
    @JvmField val UTF_8: Charset = kotlin.text.Charsets.UTF_8
}

/** A Kotlin string template of three parts. */
object Strings {
    @JvmStatic fun concat(a: Any?, b: Any?, c: Any?): String = "$a$b$c"
}

/** kotlinx.coroutines' Mutex. */
class Mutex {
    @JvmField val real: RealMutex = RealMutex()
}

/** The lambda { zip.nextEntry } of generateSequence: the next entry of the zip stream, null at its end. */
class ZipEntrySequence(private val zip: ZipInputStream, kind: Byte) : () -> Any? {
    override fun invoke(): Any? = zip.nextEntry
}

/** generateSequence's next step for a function with no argument: asks the function again. */
class NextValueLambda(private val source: () -> Any?, kind: Byte) : (Any) -> Any? {
    override fun invoke(previous: Any): Any? = source()
}

/** Kotlin's generateSequence(seed, next): seed's value, then next's of each, until a null. */
class FilteredSequence(seed: () -> Any?, next: (Any) -> Any?, kind: Byte) : Sequence<Any> by generateSequence(seed, next)

/** Kotlin's Sequence.asIterable(). */
class SequenceIterable(sequence: Sequence<Any>) : Iterable<Any> by sequence.asIterable()

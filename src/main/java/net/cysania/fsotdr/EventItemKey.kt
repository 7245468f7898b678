/*
 * Gives each list index the key computed from that index and its item.
 */
package net.cysania.fsotdr

class EventItemKey(private val key: (Int, Any?) -> Any, private val items: List<Any?>) :
    (Int) -> Any {
    override fun invoke(i: Int): Any = key(i, items[i])
}

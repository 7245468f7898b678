/*
 * Returns null as the content type for every index, whatever the item.
 */
package net.cysania.fsotdr

class EventItemType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = items[i]?.let { null }
}

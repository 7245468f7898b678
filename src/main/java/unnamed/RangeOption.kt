package unnamed

/**
 * A range (id: its length in metres); each pulse (ns) is paired with a Boolean flag.
 */
data class RangeOption(@JvmField val id: Int, @JvmField val pulses: List<Pair<Int, Boolean>>)

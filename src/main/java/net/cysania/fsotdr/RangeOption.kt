package net.cysania.fsotdr

/**
 * Each pulse is paired with a Boolean flag.
 */
data class RangeOption(val metres: Int, val pulses: List<Pair<Int, Boolean>>)

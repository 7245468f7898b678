package net.cysania.fsotdr

/**
 * Holds one trace result: fiber length, total loss and the ordered event list.
 */
data class Analysis(val fiberLength: Double, val totalLoss: Double, val events: List<Event>)

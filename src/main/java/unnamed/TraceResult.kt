/*
 * An analysed trace: fiber length, total loss and its events.
 */
package unnamed

data class TraceResult(@JvmField val fiberLength: Double, @JvmField val totalLoss: Double, @JvmField val events: List<OtdrEvent>)

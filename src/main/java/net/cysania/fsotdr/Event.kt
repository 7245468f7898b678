package net.cysania.fsotdr

/**
 * Loss, reflectance and section may be null; cumulative is always set.
 */
data class Event(
    val kind: String,
    val distance: Double,
    val loss: Double?,
    val reflectance: Double?,
    val section: Double?,
    val cumulative: Double
)

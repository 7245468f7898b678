/*
 * An OTDR event by type and distance; loss, reflectance and section may be null.
 */
package unnamed

data class OtdrEvent(
    @JvmField val type: String,
    @JvmField val distance: Double,
    @JvmField val loss: Double?,
    @JvmField val reflectance: Double?,
    @JvmField val section: Double?,
    @JvmField val cumulative: Double
)

/*
 * Renders one OTDR event from the list as a single text line in the given monospace style, by
 * formatting the item's type, distance, loss, reflectance and section into fixed-width columns.
 */
package net.cysania.fsotdr

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import unnamed.OtdrEvent

// A missing value shows as an en dash.
private fun formatOptional(v: Double?, f: String): String = if (v == null) "\u2013" else String.format(f, v)

class EventItemContent(private val items: List<Any?>, private val mono: TextStyle) :
    @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        // Items are cast to OtdrEvent here, so a non-OtdrEvent item throws.
        val e = items[i] as OtdrEvent
        // Two known type strings get short labels, and any other type is shown unchanged.
        val kind = when (e.type) {
            "reflective" -> "reflect."
            "non_reflective" -> "splice"
            else -> e.type
        }
        // Fixed widths keep the columns aligned, and a null value prints as a right-aligned dash.
        Text(
            String.format(
                "%-2d %-10s %9.2f m %6s %7s %7s",
                i,
                kind,
                e.distance,
                formatOptional(e.loss, "%.3f"),
                formatOptional(e.reflectance, "%.1f"),
                formatOptional(e.section, "%.3f"),
            ),
            style = mono,
        )
    }
}

package net.cysania.fsotdr

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

class EventItemContent(private val items: List<Any?>, private val mono: TextStyle) :
    @Composable (LazyItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        // Items are cast to Event here, so a non-Event item throws.
        val e = items[i] as Event
        // Shortens the two long kinds to fit the ten-character column; other kinds pass through.
        val kind = when (e.kind) {
            "reflective" -> "reflect."
            "non_reflective" -> "splice"
            else -> e.kind
        }
        // Fixed-width columns line up only with a monospaced style, hence mono.
        Text(
            String.format(
                "%-2d %-10s %9.2f m %6s %7s %7s",
                i,
                kind,
                e.distance,
                MainActivity.formatOptional(e.loss, "%.3f"),
                MainActivity.formatOptional(e.reflectance, "%.1f"),
                MainActivity.formatOptional(e.section, "%.3f"),
            ),
            style = mono,
        )
    }
}

// Stand-ins for material3's LocalColorScheme / LocalTypography and the ColorScheme / Typography they give, read from the real MaterialTheme.
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer as RealComposer

/** Runs a value-returning composable getter on the real composer (a composable lambda is a (Composer, Int) function on the JVM). */
@Suppress("UNCHECKED_CAST")
private fun <T> read(composer: RealComposer, getter: @Composable () -> T): T =
    (getter as (RealComposer, Int) -> T)(composer, 0)

/** MaterialTheme.colorScheme as the app reads it: packed Color values. */
class ThemeColors(s: ColorScheme) {
    @JvmField val primary = s.primary.value.toLong()
    @JvmField val onPrimary = s.onPrimary.value.toLong()
    @JvmField val primaryContainer = s.primaryContainer.value.toLong()
    @JvmField val onPrimaryContainer = s.onPrimaryContainer.value.toLong()
    @JvmField val secondaryContainer = s.secondaryContainer.value.toLong()
    @JvmField val onSurface = s.onSurface.value.toLong()
    @JvmField val surfaceVariant = s.surfaceVariant.value.toLong()
    @JvmField val onSurfaceVariant = s.onSurfaceVariant.value.toLong()
    @JvmField val surfaceContainerHigh = s.surfaceContainerHigh.value.toLong()
    @JvmField val outline = s.outline.value.toLong()
    @JvmField val error = s.error.value.toLong()
    @JvmField val errorContainer = s.errorContainer.value.toLong()
    @JvmField val onErrorContainer = s.onErrorContainer.value.toLong()
}

/** MaterialTheme.typography as the app reads it. */
class AppTypography(t: Typography) {
    @JvmField val displayLarge = TextStyle(t.displayLarge)
    @JvmField val headlineSmall = TextStyle(t.headlineSmall)
    @JvmField val titleLarge = TextStyle(t.titleLarge)
    @JvmField val titleMedium = TextStyle(t.titleMedium)
    @JvmField val titleSmall = TextStyle(t.titleSmall)
    @JvmField val bodyLarge = TextStyle(t.bodyLarge)
    @JvmField val bodyMedium = TextStyle(t.bodyMedium)
    @JvmField val bodySmall = TextStyle(t.bodySmall)
    @JvmField val labelMedium = TextStyle(t.labelMedium)
    @JvmField val labelSmall = TextStyle(t.labelSmall)
}

/** material3's LocalColorScheme: consumed, it gives the current MaterialTheme.colorScheme as ThemeColors. */
object ThemeLocal {
    @JvmField val local = CompositionLocal { c -> ThemeColors(read(c) { MaterialTheme.colorScheme }) }
}

/** material3's LocalTypography: consumed, it gives the current MaterialTheme.typography as AppTypography. */
object TypographyLocal {
    @JvmField val local = CompositionLocal { c -> AppTypography(read(c) { MaterialTheme.typography }) }
}

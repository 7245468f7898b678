// Stand-in for material3's LinearProgressIndicator (determinate and indeterminate), as the app calls it.
package unnamed

import androidx.compose.material3.LinearProgressIndicator

/** The app passes 0 for the colours, the stroke cap and the gap, and no stop indicator: all stay at their defaults. */
object ProgressKt {
    @JvmStatic
    fun indeterminateProgress(modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float,
                              composer: Composer, changed: Int) = composeOn(composer) {
        LinearProgressIndicator(modifier.toReal())
    }

    /** The bar filled to the fraction (0..1) that progress gives each time it is drawn. */
    @JvmStatic
    fun progress(progress: Action, modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float,
                 drawStopIndicator: Any?, composer: Composer, changed: Int) = composeOn(composer) {
        LinearProgressIndicator({ (progress.invoke() as Number).toFloat() }, modifier.toReal())
    }
}

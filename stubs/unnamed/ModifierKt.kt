// Stand-ins for Compose modifiers (padding, background, clip, materialize, a spaced column arrangement) and the module
// sections' widgets (segmented selector, power switch, warning banner), under the obfuscated ModifierKt.
@file:JvmName("ModifierKt")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier as RealModifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/** The app's shape and brush stand-ins hold the real object in a field `real`. */
internal fun <T> realOf(stub: Any): T {
    @Suppress("UNCHECKED_CAST")
    return stub.javaClass.getField("real").get(stub) as T
}

/** Column spacing of the module sections (Arrangement.spacedBy). */
@JvmField val spacedColumn: VerticalArrangement = VerticalArrangement(Arrangement.spacedBy(12.dp))

fun materialize(composer: Composer, modifier: Modifier?): Modifier = composer.real.materialize(modifier.toReal()).wrap()

fun background(modifier: Modifier?, color: Long, shape: Any): Modifier =
    modifier.toReal().background(Color(color.toULong()), realOf(shape)).wrap()

fun clip(modifier: Modifier?, shape: Any): Modifier = modifier.toReal().clip(realOf(shape)).wrap()

/** padding(start, top, end) with bottom 0; defaults bits 0-2 leave start, top, end at 0. */
fun padding(modifier: Modifier?, start: Float, top: Float, end: Float, defaults: Int): Modifier =
    modifier.toReal().padding(
        start = if (defaults and 1 != 0) 0.dp else start.dp,
        top = if (defaults and 2 != 0) 0.dp else top.dp,
        end = if (defaults and 4 != 0) 0.dp else end.dp,
    ).wrap()

fun paddingAll(modifier: Modifier?, all: Float): Modifier = modifier.toReal().padding(all.dp).wrap()

fun paddingAxes(modifier: Modifier?, horizontal: Float, vertical: Float): Modifier =
    modifier.toReal().padding(horizontal = horizontal.dp, vertical = vertical.dp).wrap()

/** paddingAxes with defaults bit 0 / bit 1 leaving horizontal / vertical at 0. */
fun paddingAxesDefault(modifier: Modifier?, horizontal: Float, vertical: Float, defaults: Int): Modifier =
    paddingAxes(modifier, if (defaults and 1 != 0) 0f else horizontal, if (defaults and 2 != 0) 0f else vertical)

@Suppress("UNCHECKED_CAST")
private fun runSection(composer: Composer, body: @Composable () -> Unit) =
    (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer.real, 0)

/** One segment per label, the selected index marked (-1: none); a pick hands its index to onSelect. Default bit 4: enabled. */
fun segmentedSelector(labels: ArrayList<*>, selected: Int, enabled: Boolean, onSelect: (Any?) -> Any?, composer: Composer, changed: Int, defaults: Int) {
    val on = if (defaults and 4 != 0) true else enabled
    runSection(composer) {
        SingleChoiceSegmentedButtonRow(RealModifier.fillMaxWidth()) {
            labels.forEachIndexed { i, label ->
                SegmentedButton(
                    selected = i == selected,
                    onClick = { onSelect.invoke(i) },
                    shape = SegmentedButtonDefaults.itemShape(i, labels.size),
                    enabled = on,
                ) { Text(label.toString(), maxLines = 1) }
            }
        }
    }
}

/** The on/off switch of a source; while on, the label counts the time since onSince (elapsedRealtime ms, 0: unknown). */
fun powerToggle(on: Boolean, onSince: Long, enabled: Boolean, onToggle: (Any?) -> Any?, composer: Composer, changed: Int) {
    runSection(composer) {
        var now by remember { mutableLongStateOf(onSince) }
        LaunchedEffect(on, onSince) {
            while (on && onSince > 0) { now = SystemClock.elapsedRealtime(); delay(1000) }
        }
        val secs = ((now - onSince) / 1000).coerceAtLeast(0)
        val label = if (!on) "Off" else if (onSince > 0) "On \u00b7 %d:%02d".format(secs / 60, secs % 60) else "On"
        Row(RealModifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(label, RealModifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            Switch(checked = on, onCheckedChange = { onToggle.invoke(it) }, enabled = enabled)
        }
    }
}

/** A warning card: bold title and a detail line, in the error container colours. */
fun warningBanner(title: String, detail: String, composer: Composer, changed: Int) {
    runSection(composer) {
        Card(
            RealModifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.onErrorContainer,
            ),
        ) {
            Row(RealModifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("\u26a0", style = MaterialTheme.typography.headlineSmall)
                Spacer(RealModifier.width(12.dp))
                Column {
                    Text(title, fontWeight = FontWeight.Bold)
                    Text(detail, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}

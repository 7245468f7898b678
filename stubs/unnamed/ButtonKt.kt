// Stand-ins for material3's Text (as the app's obfuscated ButtonKt.text) and ButtonDefaults with its buttonColors.
@file:JvmName("ButtonKt")

package unnamed

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.material3.ButtonDefaults as RealButtonDefaults

/**
 * material3 Text(text, modifier, color, fontSize, fontWeight, letterSpacing, -, lineHeight, overflow, softWrap,
 * maxLines, minLines, style). A set defaults bit (2 color, 4 fontSize, 6 fontWeight, 8 letterSpacing,
 * 11 lineHeight, 12 overflow, 13 softWrap, 14 maxLines, 15 minLines, 17 style) leaves that argument at its
 * default; the unused Object argument (null at every call) is ignored.
 */
fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: TextWeight?, letterSpacing: Long,
         unused: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
         style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = composeOn(composer) {
    fun set(bit: Int) = defaults and (1 shl bit) == 0
    Text(
        text, modifier.toReal(),
        color = if (set(2)) Color(color.toULong()) else Color.Unspecified,
        fontSize = if (set(4)) textUnitOf(fontSize) else TextUnit.Unspecified,
        fontWeight = if (set(6)) fontWeight?.real else null,
        letterSpacing = if (set(8)) textUnitOf(letterSpacing) else TextUnit.Unspecified,
        lineHeight = if (set(11)) textUnitOf(lineHeight) else TextUnit.Unspecified,
        overflow = if (!set(12)) TextOverflow.Clip else when (overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip },
        softWrap = if (set(13)) softWrap else true,
        maxLines = if (set(14)) maxLines else Int.MAX_VALUE,
        minLines = if (set(15)) minLines else 1,
        style = if (set(17) && style != null) style.real else LocalTextStyle.current,
    )
}

/** The type of material3's ButtonDefaults object, as the app names the variable holding it. */
open class ButtonStyle

/** material3's ButtonDefaults. */
object ButtonDefaults : ButtonStyle() {
    /** ButtonDefaults.buttonColors(containerColor, contentColor) of packed Color values. */
    @JvmStatic
    fun buttonColors(containerColor: Long, contentColor: Long, composer: Composer): ButtonColors = composeOn(composer) {
        RealButtonDefaults.buttonColors(containerColor = Color(containerColor.toULong()), contentColor = Color(contentColor.toULong()))
    }
}

// Stand-ins for Compose's text styling (TextStyle, SpanStyle, FontWeight, TextDecoration) and AnnotatedString with its Builder and URL links; each holds the real androidx.compose.ui.text object.
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.AnnotatedString as RealAnnotatedString
import androidx.compose.ui.text.TextLinkStyles as RealTextLinkStyles
import androidx.compose.ui.text.TextStyle as RealTextStyle

/** A packed Color value (as the app passes colours) back to a Color. */
internal fun colorOf(value: Long) = Color(value.toULong())

/** A packed TextUnit (unit type in the high word: 1 sp, 2 em; the float in the low word) back to a TextUnit. */
internal fun textUnitOf(packed: Long): TextUnit {
    val v = java.lang.Float.intBitsToFloat(packed.toInt())
    return when (packed and 0xFF00000000L) { 1L shl 32 -> v.sp; 2L shl 32 -> v.em; else -> TextUnit.Unspecified }
}

/** Compose's TextStyle. */
class TextStyle(@JvmField val real: RealTextStyle) {
    /** TextStyle(color, fontSize, fontFamily); a set bit in mask leaves that argument at its default. */
    constructor(color: Long, fontSize: Long, fontFamily: FontFamily?, mask: Int) : this(
        RealTextStyle(
            color = if (mask and 1 == 0) colorOf(color) else Color.Unspecified,
            fontSize = if (mask and 2 == 0) textUnitOf(fontSize) else TextUnit.Unspecified,
            fontFamily = if (mask and 4 == 0) fontFamily?.real else null,
        )
    )

    companion object {
        @JvmField val Default = TextStyle(RealTextStyle.Default)

        /** style.copy(color, fontSize, ...): only the arguments whose mask bit is clear (color, fontSize) replace the style's. */
        @JvmStatic
        fun copy(style: TextStyle, color: Long, fontSize: Long, a: Any?, b: Any?, c: Long, d: Long, e: Any?, mask: Int): TextStyle =
            TextStyle(
                style.real.copy(
                    color = if (mask and 1 == 0) colorOf(color) else style.real.color,
                    fontSize = if (mask and 2 == 0) textUnitOf(fontSize) else style.real.fontSize,
                )
            )
    }
}

/** Compose's FontWeight. */
class TextWeight(@JvmField val real: FontWeight) {
    companion object {
        @JvmField val bold = TextWeight(FontWeight.Bold)
        @JvmField val semiBold = TextWeight(FontWeight.SemiBold)
    }
}

/** Compose's TextDecoration constants. */
object TextDecorations {
    @JvmField val underline: TextDecoration = TextDecoration.Underline
}

/**
 * Compose's SpanStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
 * letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow);
 * the app sets only color and textDecoration (mask bits 0 and 12 clear), the rest stay at their defaults.
 */
class TextStyleSpec(
    color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, geometricTransform: Any?, localeList: Any?,
    background: Long, textDecoration: TextDecoration?, shadow: Any?, mask: Int,
) {
    @JvmField val real = SpanStyle(
        color = if (mask and 1 == 0) colorOf(color) else Color.Unspecified,
        textDecoration = if (mask and (1 shl 12) == 0) textDecoration else null,
    )
}

/** Compose's TextLinkStyles (style, focused, hovered, pressed). */
class TextLinkStyles(style: TextStyleSpec?, focused: TextStyleSpec?, hovered: TextStyleSpec?, pressed: TextStyleSpec?) {
    @JvmField val real = RealTextLinkStyles(style?.real, focused?.real, hovered?.real, pressed?.real)
}

/** Compose's LinkAnnotation.Url: opens the url when its text is clicked. */
class UrlAnnotation(url: String, styles: TextLinkStyles?) {
    @JvmField val real = LinkAnnotation.Url(url, styles?.real)
}

/** AnnotatedString.Builder's open range: item over [start, end); end Int.MIN_VALUE while still open. */
class AnnotationRange(@JvmField val item: UrlAnnotation, @JvmField val start: Int, @JvmField var end: Int, @JvmField val tag: String)

/** Compose's AnnotatedString. */
class AnnotatedString(@JvmField val real: RealAnnotatedString) {
    override fun toString(): String = real.text
}

/** Compose's AnnotatedString.Builder: the text, its link ranges and the stack of ranges still open. */
class AnnotatedBuilder {
    @JvmField val text = StringBuilder()
    @JvmField val annotations = ArrayList<AnnotationRange>()
    @JvmField val styleStack = ArrayList<AnnotationRange>()

    /** Closes, at the current text length, the open range at index and every range pushed after it. */
    fun pop(index: Int) {
        require(index < styleStack.size) { "$index should be less than ${styleStack.size}" }
        while (styleStack.size - 1 >= index) styleStack.removeAt(styleStack.size - 1).end = text.length
    }

    /** The real AnnotatedString of the text with each range as a URL link (a range left open ends at the text's end). */
    fun build(): AnnotatedString {
        val b = RealAnnotatedString.Builder(text.toString())
        for (r in annotations) b.addLink(r.item.real, r.start, if (r.end == Int.MIN_VALUE) text.length else r.end)
        return AnnotatedString(b.toAnnotatedString())
    }
}

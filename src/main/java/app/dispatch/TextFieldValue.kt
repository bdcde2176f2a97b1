package app.dispatch

import ranges.MathUtils
import saveable.Savers
import text.AnnotatedString
import text.TextRange

/**
 * Immutable class for describing the full state of input text field.
 *
 * @property text the input text and styling information.
 * @property selection the selection in current text, clamped to the bounds of [text]. See
 *   [TextRange] for the definition of the input selection in text.
 * @property composition the text range built by the IME composition.
 */
class TextFieldValue(val text: AnnotatedString, selection: Long) {
    /**
     * The selection is stored already clamped to the text, so every reader can index into the text
     * without checking bounds.
     */
    val selection: Long

    init {
        val length = text.text.length
        // The selection packs its start in the high 32 bits and its end in the low 32 bits.
        val start = (selection shr 32).toInt()
        // With a text length of 5, a packed selection of (7, 2) is clamped to (5, 2).
        val coercedStart = MathUtils.coerceIn(start, 0, length)
        // The low 32 bits become an Int, so a value above Int.MAX_VALUE turns negative and is then
        // clamped to 0.
        val end = (selection and 0xffffffffL).toInt()
        val coercedEnd = MathUtils.coerceIn(end, 0, length)
        // A new value is built only when a bound was clamped; otherwise the argument is kept as
        // passed.
        this.selection = if (coercedStart != start || coercedEnd != end) {
            com.facebook.appevents.g_2.b(coercedStart, coercedEnd)
        } else {
            selection
        }
    }

    /**
     * The composition information given by the editor.
     */
    val composition: TextRange? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false

        if (selection != other.selection) return false
        if (composition != other.composition) return false
        return text == other.text
    }

    override fun hashCode(): Int {
        val result = com.mbridge.msdk.video.bt.component.e_2.c(selection, text.hashCode() * 31, 31)
        val composition = composition
        return result + (if (composition != null) java.lang.Long.hashCode(composition.packedValue) else 0)
    }

    override fun toString(): String {
        return "TextFieldValue(" +
            "text='$text'" +
            ", selection=${TextRange.toString(selection)}" +
            ", composition=$composition" +
            ")"
    }

    companion object {
        init {
            // Builds the saver that stores and restores a TextFieldValue.
            Savers.create(TextFieldValueSave.INSTANCE, TextFieldValueRestore.INSTANCE)
        }
    }
}

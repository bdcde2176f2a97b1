/*
 * Turns a saved value back into an object, chosen by kind: kind 0 restores an editor value from
 * the two-element list that PairListBuilder writes, kind 1 only checks that the input is a list
 * and returns Unit, and any other kind casts to EditorSnapshot and throws NullPointerException.
 * The three shared instances fix kinds 0, 1 and 2.
 */
package app.dispatch

import kotlin.jvm.internal.Lambda

import textmodel.StyledText
import textmodel.TextSavers
import textmodel.TextSelection

class ResultMapper(
    arity: Int,
    @JvmField val kind: Int
) : Lambda<Any?>(arity), (Any?) -> Any? {

    companion object {
        @JvmField
        val PAIR_MAPPER: ResultMapper = ResultMapper(1, 0)

        @JvmField
        val UNIT_MAPPER: ResultMapper = ResultMapper(1, 1)

        @JvmField
        val DEFAULT_MAPPER: ResultMapper = ResultMapper(1, 2)
    }

    override fun invoke(objB: Any?): Any? {
        when (kind) {
            0 -> {
                val list = objB as List<*>
                val first = list[0]
                val textSaver = TextSavers.TEXT_SAVER
                var annotatedString: StyledText? = null
                // false and null both count as absent and leave the text null, so the !! below
                // throws NullPointerException; the selection at index 1 is handled the same way.
                if (first != false && first != null) {
                    annotatedString = textSaver.restore.invoke(first) as StyledText
                }
                val text = annotatedString!!
                val obj = list[1]
                val marker = TextSelection.MARKER
                val selectionSaver = TextSavers.SELECTION_SAVER
                var textRange: TextSelection? = null
                if (obj != false && obj != null) {
                    textRange = selectionSaver.restore.invoke(obj) as TextSelection
                }
                return EditorValue(text, textRange!!.value)
            }
            1 -> {
                objB as List<*>
                return Unit
            }
            else -> {
                objB as EditorSnapshot
                throw NullPointerException()
            }
        }
    }
}

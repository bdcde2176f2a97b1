/*
 * Saves an editor value as a two-element list within the given save scope: element 0 is the text
 * saved through TEXT_SAVER, and element 1 is the selection, wrapped in TextSelection and saved
 * through SELECTION_SAVER.
 */
package app.dispatch

import kotlin.collections.y_2
import kotlin.jvm.internal.Lambda

import saving.SaveScope

import textmodel.TextSavers
import textmodel.TextSelection

class PairListBuilder(arity: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val objects = arrayOfNulls<Any>(2)
        val scope = obj as SaveScope
        val editorValue = obj2 as EditorValue
        objects[0] = TextSavers.save(editorValue.text, TextSavers.TEXT_SAVER, scope)
        val textRange = TextSelection(editorValue.selection)
        objects[1] = TextSavers.save(textRange, TextSavers.SELECTION_SAVER, scope)
        return y_2.d(objects)
    }

    companion object {
        @JvmField
        val INSTANCE: PairListBuilder = PairListBuilder(2)
    }
}

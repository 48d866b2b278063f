/*
 * Holds the suspended state of mouseSelection between resumptions: the pointer scope, the layout
 * state, the last result and the label.
 */
package app.selection

import coroutines.ContextContinuation
import coroutines.DebugMetadata
import kotlin.coroutines.Continuation
import pointer.PointerScope

@DebugMetadata(
    c = "androidx.compose.foundation.text.selection.SelectionGesturesKt",
    f = "SelectionGestures.kt",
    l = [
        153,
        176
    ],
    m = "mouseSelection"
)
class MouseSelectionContinuation(c: Continuation<Any?>) : ContextContinuation(c) {
    var registrar: PointerScope? = null
    var layoutState: GuestDialogFragment? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Sets the sign bit while keeping the lower bits of label, which flags the call to
        // mouseSelection as a resumption of this continuation rather than a fresh call.
        this.label = this.label or Int.MIN_VALUE
        return SelectionGestures.mouseSelection(null, null, null, null, this)
    }
}

/*
 * Suspending helper that waits 100 ms, requests focus for the search field, then rewrites the
 * field's value with the same text.
 */
package app.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay

internal class DelayedTextRefresh(
    private val focusController: FocusRequester,
    private val textState: MutableState<TextFieldValue>,
) {
    suspend fun refresh() {
        delay(100L)
        focusController.requestFocus()
        // Keep the text and place the cursor at its end
        val text = textState.value.text
        val end = text.length
        // For "abc" this gives TextRange(3, 3), a collapsed cursor after the last character.
        val selection = TextRange(end, end)
        textState.value = TextFieldValue(text = text, selection = selection)
    }
}

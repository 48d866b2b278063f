/*
 * Click action that empties the search field, then reruns the keyword search on
 * SearchMessageActivity.lastResult with the now empty text.
 */
package app.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zenretix.nearby.app.im.search.SearchMessageActivity
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

internal class ClearSearchInputAction(
    private val viewModel: SearchViewModel?,
    private val textState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        val updated = textState.value.copy(text = "")
        textState.value = updated
        // With a null view model the field is still cleared, but no search runs.
        viewModel?.searchMessageFromConversationByKeyword(
            SearchMessageActivity.lastResult,
            textState.value.text,
        )
    }
}

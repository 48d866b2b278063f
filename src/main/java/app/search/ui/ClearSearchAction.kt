/*
 * Click handler that blanks the query text, keeping the field's other properties via copy, and
 * then reruns the contact keyword search with that text.
 */
package app.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

class ClearSearchAction(
    val viewModel: SearchViewModel?,
    val queryState: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        queryState.value = queryState.value.copy(text = "")
        // A null view model skips the search, but the text is still cleared.
        viewModel?.searchContactorByKeyword(queryState.value.text)
    }
}

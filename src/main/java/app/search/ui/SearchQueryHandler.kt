package app.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

internal class SearchQueryHandler(
    private val viewModel: SearchViewModel?,
    private val queryState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(newQuery: TextFieldValue) {
        // For example, " a\n  b " becomes "a  b " after trimming the start and removing newlines, then
        // "a b " after whitespace collapsing; a trailing space stays so a second word can be typed.
        val normalized = newQuery.text.trimStart().replace("\n", "").replace(Regex("\\s+"), " ")
        // Queries longer than 200 characters after normalization are ignored
        if (normalized.length > 200) return
        queryState.value = newQuery.copy(text = normalized)
        // With no view model, only the field changes.
        viewModel?.searchContactorAndMsgByKeyword(normalized.trim())
    }
}

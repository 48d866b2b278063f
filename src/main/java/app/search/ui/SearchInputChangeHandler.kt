package app.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zenretix.nearby.app.im.search.SearchMessageActivity
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

internal class SearchInputChangeHandler(
    private val viewModel: SearchViewModel?,
    private val textState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        // Trims the start, drops newlines, then collapses whitespace runs: "  a \n  b " becomes "a b "
        // (the search gets it trimmed).
        val cleaned = value.text.trimStart()
            .replace("\n", "")
            .replace(Regex("\\s+"), " ")
        // Input longer than 200 characters after cleaning is ignored: the field keeps its previous
        // value and no search runs.
        if (cleaned.length <= 200) {
            val updated = value.copy(text = cleaned)
            textState.value = updated
            // With a null view model only the field is updated.
            viewModel?.searchMessageFromConversationByKeyword(
                SearchMessageActivity.lastResult,
                textState.value.text.trim(),
            )
        }
    }
}

package app.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

class SearchQueryChangeListener(
    val viewModel: SearchViewModel?,
    val queryState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    /**
     * Trims the start, then drops newlines, then collapses whitespace runs. For example, " a\nb  c "
     * becomes "ab c ". Newlines vanish rather than turning into spaces; the search gets the text trimmed.
     */
    override fun invoke(newValue: TextFieldValue) {
        val limitedText = newValue.text
            .trimStart()
            .replace("\n", "")
            .replace("\\s+".toRegex(), " ")

        // Input longer than 200 characters is ignored
        if (limitedText.length <= 200) {
            queryState.value = newValue.copy(
                text = limitedText
            )
            // Only input that passes the limit starts a contact search.
            viewModel?.searchContactorByKeyword(queryState.value.text.trim())
        }
    }
}

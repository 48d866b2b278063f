/*
 * Text change handler that normalizes input and stores it in the query state without starting any
 * search.
 */
package app.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class SearchTextChangeHandler(
    val queryState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        // Trims both ends, drops newlines, then collapses whitespace runs; for example, " a\nb  c
        // " becomes "a\nb  c", then "ab  c", then "ab c".
        val limitedText = newValue.text
            .trim()
            .replace("\n", "")
            .replace("\\s+".toRegex(), " ")

        // Input longer than 200 characters is ignored
        if (limitedText.length <= 200) {
            // Because the end is trimmed too, a space typed after the last word is removed at
            // once.
            queryState.value = newValue.copy(
                text = limitedText
            )
        }
    }
}

/*
 * Keyboard action handler for the search field. It hides the keyboard through the given controller
 * and then requests a remote user search with the trimmed query.
 */
package app.search.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

class SearchSubmitAction(
    val controller: SoftwareKeyboardController?,
    val viewModel: SearchViewModel?,
    val queryState: MutableState<TextFieldValue>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(action: KeyboardActionScope) {
        controller?.hide()
        // Each step is skipped when its controller or view model is null.
        viewModel?.searchUserFromRemote(queryState.value.text.trim(), null)
    }
}

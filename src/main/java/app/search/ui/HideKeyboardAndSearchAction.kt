/*
 * Action that hides the soft keyboard for the current base activity and then runs a remote user
 * search with the trimmed query.
 */
package app.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.di.AppState
import com.blankj.utilcode.util.KeyboardUtils
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

class HideKeyboardAndSearchAction(
    val viewModel: SearchViewModel?,
    val queryState: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        // With no current base activity, the keyboard step is skipped but the search still runs.
        AppState.getCurrentBaseActivity()?.let { KeyboardUtils.hideSoftInput(it) }
        viewModel?.searchUserFromRemote(queryState.value.text.trim(), null)
    }
}

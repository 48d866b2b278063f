/*
 * Click handler that blanks the query text and replaces the view model's user result with an empty
 * list and an empty keyword. It starts no remote search.
 */
package app.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zenretix.nearby.app.im.search.viewmodel.SearchUserResult
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

class ClearUserSearchAction(
    val viewModel: SearchViewModel?,
    val queryState: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        queryState.value = queryState.value.copy(text = "")
        // A null view model or a null userResult skips this reset.
        viewModel?.userResult?.value = SearchUserResult(
            userInfoList = emptyList(),
            keyword = ""
        )
    }
}

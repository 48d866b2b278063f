/*
 * Composable clear icon for the user search field. Tapping it runs ClearUserSearchAction, which
 * blanks the shared query text and resets the view model's user result to an empty list without a
 * new search.
 */
package app.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.composed.ClickModifierUtils
import com.zenretix.app.R
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

@Composable
fun SearchUsersClearButton(
    viewModel: SearchViewModel?,
    queryState: MutableState<TextFieldValue>
) {
    Image(
        painter = painterResource(id = R.drawable.party_list_search_close),
        contentDescription = "Clear",
        modifier = ClickModifierUtils.onClick(
            Modifier.padding(horizontal = 8.dp),
            ClearUserSearchAction(
                viewModel = viewModel,
                queryState = queryState
            )
        )
    )
}

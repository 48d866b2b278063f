/*
 * Draws a padded close icon whose tap empties the shared query text and reruns the keyword search,
 * so the field and the results reset together.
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
internal fun ClearButtonContent(
    viewModel: SearchViewModel?,
    queryState: MutableState<TextFieldValue>
) {
    Image(
        painter = painterResource(id = R.drawable.party_list_search_close),
        contentDescription = "Clear",
        modifier = ClickModifierUtils.withClick(
            Modifier.padding(horizontal = 8.dp)
        ) {
            queryState.value = queryState.value.copy(text = "")
            // Reads the state after it was updated, so the search gets an empty keyword; with a
            // null view model only the field is cleared.
            viewModel?.searchContactorAndMsgByKeyword(queryState.value.text)
        }
    )
}

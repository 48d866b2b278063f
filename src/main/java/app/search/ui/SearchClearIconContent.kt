/*
 * Composable clear icon for the search bar. It is a padded image whose click runs
 * ClearSearchInputAction with the same view model and text state, so tapping it empties the field
 * and reruns the search.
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

internal class SearchClearIconContent(
    private val viewModel: SearchViewModel,
    private val textState: MutableState<TextFieldValue>,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The clear action is built anew on each recomposition. It reads textState only when
        // clicked, so it clears whatever text is current at that moment.
        Image(
            painter = painterResource(R.drawable.party_list_search_close),
            contentDescription = "Clear",
            modifier = ClickModifierUtils.clickable(
                Modifier.padding(horizontal = 8.dp),
                ClearSearchInputAction(
                    viewModel = viewModel,
                    textState = textState,
                ),
            ),
        )
    }
}

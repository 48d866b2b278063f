package app.search.ui

import androidx.compose.runtime.Composable
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

/**
 * Passes the view model and click callback through to SearchMessageScreen.
 */
internal class SearchBarContent(
    private val viewModel: SearchViewModel,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        SearchMessageScreen(model = viewModel, actionClick = onClick)
    }
}

/*
 * Composable page content that shows SearchResultList for the given view model and nothing else.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

internal class SearchPageEntryContent(
    private val viewModel: SearchViewModel,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        SearchResultList(viewModel)
    }
}

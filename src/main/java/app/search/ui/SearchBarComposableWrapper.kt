/*
 * Composable that shows SearchResults for the given, possibly null, view model.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

@Composable
fun SearchBarComposableWrapper(
    viewModel: SearchViewModel?
) {
    SearchResults(model = viewModel)
}

/*
 * Composable that renders SearchTopBar with the view model and passes the callback through as its
 * action click handler.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

@Composable
fun SearchBarContentWrapper(
    viewModel: SearchViewModel?,
    callback: () -> Unit
) {
    SearchTopBar(
        model = viewModel,
        actionClick = callback
    )
}

/*
 * Keeps an int page state in step with a scroll position and hides the keyboard whenever the two
 * differ.
 */
package app.search.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.foundation.ScrollState
import app.di.AppState
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.SearchResultSyncEffect(
    listState: ScrollState,
    pagerState: MutableIntState
) {
    // The keyboard is hidden and the value copied only on a change; equal values do nothing.
    if (listState.value != pagerState.intValue) {
        AppState.getCurrentBaseActivity()?.let { KeyboardUtils.hideSoftInput(it) }
        pagerState.intValue = listState.value
    }
}

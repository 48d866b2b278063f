package app.search.ui

import androidx.compose.runtime.MutableIntState
import app.activity.ActivityStack
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.CoroutineScope
import y0.f2_2

suspend fun CoroutineScope.SearchResultSyncEffect(
    listState: f2_2,
    pagerState: MutableIntState
) {
    // Only on a mismatch does this hide the keyboard and then copy the value into pagerState.
    if (listState.a_5.f() != pagerState.intValue) {
        KeyboardUtils.hideSoftInput(ActivityStack.topActivity())
        pagerState.intValue = listState.a_5.f()
    }
}

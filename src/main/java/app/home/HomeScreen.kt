/*
 * Lays out the home tab as one column: a header row whose round button opens FilterFragment as a
 * dialog, then a pull-to-refresh area around SnapGuideWrapper. The view model's loading LiveData
 * drives the refresh indicator, and a pull calls refreshUserList on a remembered coroutine scope.
 * With a null homeViewModel, the list falls back to an empty local PageListState, loading stays
 * null and the filter guide is skipped.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.files.DialogUtils
import app.files.KvStore
import app.home.compose.SnapGuideWrapper
import app.list.track.PageListState
import app.priletra.FilterGuideDialog
import app.pulltorefresh.PullToRefresh
import app.pulltorefresh.RefreshState
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.app.home.viewmodels.HomeViewModel
import com.zenretix.nearby.app.home.viewmodels.MainViewModel
import com.zenretix.nearby.app.login.entity.UserInfo
import kotlinx.coroutines.launch

/**
 * The home tab: the title with the filter button over the nearby users, which a pull reloads.
 * The filter guide points at the button the first time.
 */
@Composable
fun HomeScreen(homeViewModel: HomeViewModel?, mainViewModel: MainViewModel?) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Without a view model, an empty PageListState held in remember stands in, so the list area
    // still composes.
    val listState = homeViewModel?.listState?.observeAsState(PageListState())
        ?: remember { mutableStateOf(PageListState<UserInfo>()) }
    val loading = homeViewModel?.loading?.observeAsState(false)
    val refreshState = remember { RefreshState(false) }
    // This is written on every recomposition, so the indicator follows loading. A null loading,
    // which happens when there is no view model, counts as not refreshing.
    refreshState.refreshing.value = loading?.value == true

    // windowInsetsPadding keeps the header clear of the status bar.
    Column(Modifier.fillMaxSize().background(Color.White).windowInsetsPadding(WindowInsets.statusBars)) {
        Row(Modifier.fillMaxWidth().padding(start = 15.dp, bottom = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("Nearby", Modifier.weight(1f), color = ThemeColors.TextPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            Box(
                Modifier.padding(end = 8.dp).size(44.dp).background(Color(0xFFF8F9FA), CircleShape)
                    .noRippleClickable { DialogUtils.showDialogSafely(context, FilterFragment()) },
                contentAlignment = Alignment.Center
            ) {
                Image(painterResource(R.drawable.home_setting), contentDescription = "filter", modifier = Modifier.size(29.dp))
            }
        }
        // The scope comes from rememberCoroutineScope, so a refresh still running is cancelled
        // when the screen leaves composition.
        PullToRefresh(state = refreshState, onRefresh = { scope.launch { refreshUserList(homeViewModel) } }) {
            SnapGuideWrapper(listState, homeViewModel, mainViewModel)
        }
    }

    LaunchedEffect(Unit) {
        // Skipping this check without a view model leaves the flag unset, so the guide can still
        // appear once a real model is present.
        if (homeViewModel != null && !KvStore.getBoolean("home_filter_guide_show", false)) {
            // The flag is stored before the dialog is shown, so re-entering the screen cannot show
            // the guide a second time.
            KvStore.putBoolean("home_filter_guide_show", true)
            DialogUtils.showDialogSafely(context, FilterGuideDialog())
        }
    }
}

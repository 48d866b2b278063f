/*
 * Renders the home user list either as a three-column lazy grid or as a single lazy column, and
 * sends impression and click analytics for user cards. SnapGuideWrapper picks the layout from a
 * settings flag, builds a tracking scroll state whose callback logs impressions by item index, and
 * passes that same state to the content composable, which casts it back to the concrete grid or
 * list state. Both layouts read items from the shared PageListState and ask HomeViewModel for the
 * next page when hasNext is set. The wrapper also runs effects that scroll back to the top, show a
 * one-time list guide dialog and request a VIP dialog.
 */
package app.home.compose

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.priletra.ProfileImageDialog
import app.files.DialogUtils
import app.files.KvStore
import app.di.AppState
import com.zenretix.nearby.app.home.viewmodels.HomeViewModel
import com.zenretix.nearby.app.home.viewmodels.MainViewModel
import com.zenretix.nearby.app.login.entity.UserInfo
import app.list.track.InfiniteGridHandler
import app.list.track.InfiniteListHandler
import app.list.track.PageListState
import app.list.track.rememberGridTrackState
import app.list.track.rememberListTrackState
import app.login2.UserSession
import app.config2.SettingsReader
import analyse.EventBuilder
import notification.ToggleFlag
import app.home.async.CheckVipExpiredJob
import app.home.async.ShowVipDialogAction
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.app.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 竖向网格用户列表（每行 3 列）
 * 滚动到底部且还有更多数据时加载下一页
 */
@Composable
fun VerticalGridContent(
    listState: State<PageListState<UserInfo>>,
    screenshotState: ToggleFlag,
    scrollableState: ScrollableState,
    homeViewModel: HomeViewModel? = null
) {
    val context = LocalContext.current
    // The cast throws if a non-grid state is passed; SnapGuideWrapper only pairs this composable
    // with the state from rememberGridTrackState.
    val scrollState = scrollableState as LazyGridState

    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp),
        state = scrollState,
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        // The list is read inside the grid builder, so a new PageListState value rebuilds the
        // items from its current list.
        val list = listState.value.items
        // UserItemContentTypeFn is supplied as the span lambda; each cell's content gets the whole
        // list plus its index rather than the single item.
        itemsIndexed(items = list, key = UserItemKeyFn, span = UserItemContentTypeFn) { index, _ ->
            UserListItem(list, index, homeViewModel, screenshotState, context, listState)
        }
        // This trailing item spans the full row width (maxLineSpan), so it sits below all user
        // cards, whatever the column count.
        item(span = { GridItemSpan(maxLineSpan) }) {
            NearbyUserItemContent(listState)
        }
    }
    
    // 无限滚动加载更多
    InfiniteGridHandler(lazyListState = scrollState) {
        // Without hasNext no page is requested, and with a null view model the call is skipped.
        if (listState.value.hasNext)
            homeViewModel?.loadUserList(isFirst = false)
    }
}

/**
 * 单列用户列表
 * 滚动到底部且还有更多数据时加载下一页
 */
@Composable
fun HorizontalListContent(
    listState: State<PageListState<UserInfo>>,
    screenshotState: ToggleFlag,
    scrollableState: ScrollableState,
    homeViewModel: HomeViewModel? = null
) {
    val context = LocalContext.current
    // As in the grid version, the cast relies on the caller passing the state built by
    // rememberListTrackState.
    val scrollState = scrollableState as LazyListState

    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp),
        state = scrollState,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        val list = listState.value.items
        items(
            count = list.size,
            key = { UserItemKeyFunction.instance(it, list[it]) },
            itemContent = { HomeListItemContent(list, homeViewModel, screenshotState, context, listState)(this, it) }
        )
        // One extra item is appended after the user rows.
        item(content = LoginUserInfoItem(listState))
    }

    // 滚动无限加载检测
    InfiniteListHandler(lazyListState = scrollState) {
        if (listState.value.hasNext)
            homeViewModel?.loadUserList(isFirst = false)
    }
}

/**
 * SnapGuideWrapper：
 * 1. 按配置展示网格或单列用户列表，并上报卡片曝光
 * 2. 列表状态变化时滚回顶部
 * 3. 条件满足时展示首页列表引导弹窗和会员弹窗
 */
@Composable
fun SnapGuideWrapper(
    listState: State<PageListState<UserInfo>>,
    subUserListViewModel: HomeViewModel? = null,
    model: MainViewModel? = null
) {
    // The same ToggleFlag is handed to the list content and later drives the guide-dialog effect
    // through its state, onShow and pending values.
    val scrollEnabled = remember { ToggleFlag(20L) }
    val showCoinGuide = model?.homeReady?.observeAsState(false)
    val showFreeVipTime = subUserListViewModel?.listReady?.observeAsState(false)
    val context = LocalContext.current
    val scrollableState: ScrollableState
    // The grid is used only when a HomeViewModel exists and the setting is true (default true);
    // otherwise the single column is used, even with a view model.
    if (subUserListViewModel != null && SettingsReader.getBoolean("home_settings.enableHorizontalUserList", true)) {
        // The tracking callback receives an item index, and the "grid" or "horizontal" label
        // becomes the ui_style field of the impression event.
        scrollableState = rememberGridTrackState { index ->
            logUserCardImpression(listState, index, "grid")
        }
        VerticalGridContent(listState, scrollEnabled, scrollableState, subUserListViewModel)
    } else {
        scrollableState = rememberListTrackState { index ->
            logUserCardImpression(listState, index, "horizontal")
        }
        HorizontalListContent(listState, scrollEnabled, scrollableState, subUserListViewModel)
    }

    // 列表状态为 1 时滚回顶部
    LaunchedEffect(listState.value) {
        // Because the effect is keyed on listState.value, it restarts for each new state object;
        // distinctUntilChanged then emits the current flag first, so a new state with loadingState
        // 1 scrolls to item 0 once.
        snapshotFlow { listState.value.loadingState == 1 }
            .distinctUntilChanged()
            .collect {
                if (it)
                    when (val state = scrollableState) {
                        is LazyGridState -> state.scrollToItem(0)
                        is LazyListState -> state.scrollToItem(0)
                    }
            }
    }

    // 首页处于第一个页签时只展示一次列表引导弹窗
    LaunchedEffect(Unit) {
        // The emission is true only while the flag's state is true and homeReady has been observed
        // as true; a null MainViewModel keeps it false.
        snapshotFlow { scrollEnabled.state.value && showCoinGuide?.value == true }
            .distinctUntilChanged()
            .collect {
                // The guide runs only once per install: the KvStore key is set after the dialog is
                // shown and blocks later attempts.
                if (subUserListViewModel != null && !KvStore.getBoolean("home_list_guide_show", false) && it) {
                    val act = AppState.getCurrentBaseActivity() ?: return@collect
                    if (act is MainActivity && act.binding.naviTabView.currentPosition == 0) {
                        // onShow is invoked after a 100 ms wait, then pending is read 50 ms later;
                        // if pending is still null no dialog opens and the key stays unset, so a
                        // later true emission can try again.
                        delay(100)
                        scrollEnabled.onShow?.invoke()
                        delay(50)
                        val info = scrollEnabled.pending.value
                        if (info != null) {
                            val dialog = ProfileImageDialog().apply {
                                photoInfo = info
                            }
                            DialogUtils.showDialogSafely(context, dialog)
                            KvStore.putBoolean("home_list_guide_show", true)
                        }
                    }
                }
            }
    }

    // 两个状态都就绪时，在首页第一个页签请求并展示会员弹窗
    LaunchedEffect(Unit) {
        snapshotFlow { showCoinGuide?.value == true && showFreeVipTime?.value == true }
            .distinctUntilChanged()
            .collect {
                // A missing user_vip or a null is_show_vip_popup_on_nearby still passes this
                // check; only an explicit false blocks the request.
                if (model != null && !model.vipPopupShown && UserSession.userInfo.user_vip?.is_show_vip_popup_on_nearby != false) {
                    val act = AppState.getCurrentBaseActivity()
                    if (act != null && act is MainActivity && act.binding.naviTabView.currentPosition == 0) {
                        // The job's result is cast unchecked to IResult<Any?> to match the request
                        // signature; ShowVipDialogAction is given the model and the current
                        // MainActivity.
                        @Suppress("UNCHECKED_CAST")
                        model.request(ShowVipDialogAction(model, act), { CheckVipExpiredJob(model).run() as IResult<Any?> })
                    }
                }
            }
    }
}

/**
 * 记录用户卡片曝光埋点
 * 第 2 张卡片曝光时同时补报第 1 张
 */
private fun logUserCardImpression(list: State<PageListState<UserInfo>>, index: Int, status: String) {
    // An index outside the current items list drops the event silently.
    val info = list.value.items.getOrNull(index) ?: return
    // Example: when the tracker reports index 1, two events are sent, the first with idx 0 for
    // item 0 and the second with idx 1 for item 1.
    if (index == 1) {
        val info1 = list.value.items.getOrNull(0)
        if (info1 != null) {
            val builder = EventBuilder("impr")
            // The page name switches to "nearby_guest" whenever UserSession.needsProfileImage() is
            // true, in both impression and click events.
            builder.setPageName(if (UserSession.needsProfileImage()) "nearby_guest" else "nearby")
            builder.setPageElement("user_card")
            builder.putString("other_user_id", info1.user_id.toString())
            builder.putString("criteria", info1.criteria)
            builder.putString("nickname", info1.nickname)
            builder.putInt(info1.age, "age")
            builder.putString("gender", info1.genderDesc)
            builder.putInt(info1.distanceInt, "distance")
            builder.putString("bio", info1.bio)
            builder.putString("ui_style", status)
            builder.putInt(info1.online_status.last_online_ts, "last_online")
            builder.putInt(0, "idx")
            builder.putString("city", info1.city)
            // verified is true only when photo_verify_status equals exactly 2.
            builder.putBoolean("verified", info1.photo_verify_status == 2)
            builder.send()
        }
    }

    val builder = EventBuilder("impr")
    builder.setPageName(if (UserSession.needsProfileImage()) "nearby_guest" else "nearby")
    builder.setPageElement("user_card")
    builder.putString("other_user_id", info.user_id.toString())
    builder.putString("criteria", info.criteria)
    builder.putString("nickname", info.nickname)
    builder.putInt(info.age, "age")
    builder.putString("gender", info.genderDesc)
    builder.putInt(info.distanceInt, "distance")
    builder.putString("bio", info.bio)
    builder.putString("ui_style", status)
    builder.putInt(info.online_status.last_online_ts, "last_online")
    builder.putInt(index, "idx")
    builder.putString("city", info.city)
    builder.putBoolean("verified", info.photo_verify_status == 2)
    builder.send()
}

/**
 * 记录用户卡片点击埋点
 */
fun logUserCardClick(index: Int, item: UserInfo, uiStyle: String) {
    // Negative indices send no click event at all.
    if (index < 0) return
    val builder = EventBuilder("click")
    builder.setPageName(if (UserSession.needsProfileImage()) "nearby_guest" else "nearby")
    builder.setPageElement("user_card")
    builder.putString("other_user_id", item.user_id.toString())
    builder.putString("criteria", item.criteria)
    builder.putString("nickname", item.nickname)
    builder.putInt(item.age, "age")
    builder.putString("gender", item.genderDesc)
    builder.putInt(item.distanceInt, "distance")
    builder.putString("ui_style", uiStyle)
    builder.putString("bio", item.bio)
    builder.putInt(item.online_status.last_online_ts, "last_online")
    builder.putInt(index, "idx")
    builder.putString("city", item.city)
    builder.putBoolean("verified", item.photo_verify_status == 2)
    val curRoom = item.cur_room
    // room_id is added only when the user has a current room whose id is above zero; other rooms
    // leave the field out.
    if (curRoom != null && curRoom.room_id > 0) {
        item.cur_room?.let { builder.putInt(it.room_id, "room_id") }
    }
    builder.send()
}

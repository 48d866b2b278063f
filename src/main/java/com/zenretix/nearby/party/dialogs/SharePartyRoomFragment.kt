/*
 * Builds a Compose sheet for inviting users to a party room: a title, a tab row with three labels
 * and a horizontal pager whose pages list chat contacts, friends and followers. Each page reads
 * its list from the shared SharePartyRoomModel (LiveData or StateFlow), starts one load when first
 * composed and reloads on pull-to-refresh. Every row is drawn by UserListItem, which opens a
 * profile on avatar tap and calls sharePartyRoom on Invite. Users found in the model's
 * roomMembersCache get a grey Invite with no click handler, and lastUpdateTime is observed so rows
 * recompose when it changes.
 */
@file:JvmName("SharePartyRoomFragmentKt")

package com.zenretix.nearby.party.dialogs

import app.party.ui.EmptyListComposables
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.party.PartyAvatarImage
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.viewmodels.SharePartyRoomModel
import app.analytics.ErrorLogger
import app.list.track.PageListState
import app.list.track.PullRefreshBox
import app.ui.composed.noRippleClickable
import app.party3.PartyRoomManager
import app.ui.theme.ThemeColors
import app.home.NearbyUserDetailFragment
import app.admin.ui.BaseTabView
import app.admin.ui.GenderBadge

/**
 * 聊天页签
 */
@Composable
fun ChatsPageView(shareModel: SharePartyRoomModel? = null) {
    // With no model, a remembered empty state in loading state 0 still gives PullRefreshBox a list
    // to draw.
    val state = shareModel?.virtualListState?.observeAsState(PageListState<UserInfo>(loadingState = 0))
        ?: remember { mutableStateOf(PageListState<UserInfo>(loadingState = 0)) }
    // Rows use shareType 1. In UserListItem this opens the user detail page on avatar tap for
    // users who are not virtual, and adds the Explore tag for virtual ones.
    PullRefreshBox(
        modifier = Modifier.fillMaxWidth(),
        listState = state,
        onRefresh = { shareModel?.loadChatConversations(false) },
        emptyContent = { EmptyListComposables.emptyRoomListContent() },
        spacing = 10.dp
    ) { item, _ ->
        UserListItem(info = item, shareModel = shareModel, shareType = 1)
    }
    // LaunchedEffect(Unit) runs once each time this page enters composition, so the first load
    // makes the same call as a refresh.
    LaunchedEffect(Unit) { shareModel?.loadChatConversations(false) }
}

/**
 * 粉丝页签
 */
@Composable
fun FollowersPageView(shareModel: SharePartyRoomModel? = null) {
    // Followers come from listState, not virtualListState, so this page and the Chats page keep
    // separate lists.
    val state = shareModel?.listState?.observeAsState(PageListState<UserInfo>(loadingState = 0))
        ?: remember { mutableStateOf(PageListState<UserInfo>(loadingState = 0)) }
    // shareType 2 makes the avatar always open MemberInfoDialog and Invite always send isVirtual =
    // true.
    PullRefreshBox(
        modifier = Modifier.fillMaxWidth(),
        listState = state,
        onRefresh = { shareModel?.loadFollowers() },
        emptyContent = { EmptyListComposables.emptyRoomGridContent() },
        spacing = 10.dp
    ) { item, _ ->
        UserListItem(info = item, shareModel = shareModel, shareType = 2)
    }
    LaunchedEffect(Unit) { shareModel?.loadFollowers() }
}

/**
 * 好友页签
 */
@Composable
fun FriendsPageView(shareModel: SharePartyRoomModel? = null) {
    val stateFlow = shareModel?.virtualFriendsState
    // collectAsState starts from the StateFlow's current value, so no separate initial state is
    // given here, unlike the LiveData pages.
    val state = stateFlow?.collectAsState() ?: remember { mutableStateOf(PageListState<UserInfo>(loadingState = 0)) }
    PullRefreshBox(
        modifier = Modifier.fillMaxWidth(),
        listState = state,
        onRefresh = { done -> shareModel?.loadVirtualFriends(!done) },
        emptyContent = { EmptyListComposables.emptyRoomFeedContent() },
        spacing = 10.dp
    ) { item, _ ->
        UserListItem(info = item, shareModel = shareModel, shareType = 2)
    }
    LaunchedEffect(Unit) { shareModel?.loadVirtualFriends(true) }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SharePartyRoomContent(shareModel: SharePartyRoomModel? = null) {
    // The count of 3 must match the three labels and the when branches 0 to 2 below.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { 3 })
    Column(
        modifier = Modifier.fillMaxWidth().height(520.dp)
            .background(Color.White, RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
    ) {
        Text(
            text = "Invite friends",
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
            color = ThemeColors.TextPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // Label order Chats, Friends, Followers must follow page indexes 0, 1 and 2 in the pager.
        // Reordering only one side would show the wrong list under a tab.
        BaseTabView(
            pagerState = pagerState,
            modifier = Modifier.padding(start = 15.dp, top = 10.dp, end = 15.dp).fillMaxWidth().height(40.dp),
            labels = listOf("Chats", "Friends", "Followers")
        )

        if (pagerState.pageCount > 0) {
            // Heights add up inside the 520dp column: 20dp top padding and the title, 10dp plus
            // 40dp for the tabs, then 2dp plus 390dp for the pager.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.height(390.dp).fillMaxWidth().padding(top = 2.dp)
            ) { page ->
                runCatching {
                    // A failure raised in this block is passed to ErrorLogger with its message and
                    // the file tag instead of being rethrown.
                    when (page) {
                        0 -> ChatsPageView(shareModel)
                        1 -> FriendsPageView(shareModel)
                        2 -> FollowersPageView(shareModel)
                        else -> {}
                    }
                }.onFailure { e ->
                    ErrorLogger.log("页面渲染异常 ", e.message, "SharePartyRoomFragment")
                }
            }
        }
    }
}

/**
 * 用户列表项
 */
@Composable
fun UserListItem(info: UserInfo = UserInfo(nickname = "12313213"), shareModel: SharePartyRoomModel? = null, shareType: Int = 1) {
    // The context is used by both avatar destinations.
    val context = LocalContext.current

    val obv = shareModel?.lastUpdateTime
    // The observed value is only checked for null below. When shareModel is null, lastState is
    // null, so every row shows the active Invite, whose click then does nothing.
    val lastState = obv?.observeAsState(1L)

    Row(
        modifier = Modifier.fillMaxWidth().height(65.dp).padding(start = 15.dp, end = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 44dp avatar sits inside the 65dp row, which is centred vertically.
        PartyAvatarImage(modifier = Modifier.size(44.dp).noRippleClickable {
            // Tapping the avatar opens MemberInfoDialog with virtual_id for shareType 2 or any
            // virtual user. Otherwise it opens the detail page with a one-item list holding this
            // user.
            if (shareType == 2 || info.is_virtual) {
                MemberInfoDialog.show(context, info.virtual_id)
            } else {
                NearbyUserDetailFragment.DetailNavigator.openDetail(context, listOf(info), info, "nearby_user_detail")
            }
        }, url = info.avatar_url, frameUrl = info.frame_uri)

        Row(
            modifier = Modifier.padding(start = 12.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The width cap drops to 85dp exactly when the Explore tag below is shown, leaving
            // room for it before the button.
            MaterialText(
                text = info.nickname,
                modifier = Modifier.padding(end = 4.dp)
                    .widthIn(max = if (shareType == 1 && info.is_virtual) 85.dp else 110.dp),
                color = ThemeColors.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            GenderBadge(age = info.age, gender = info.gender, source = "in_party_list")

            // This is the same condition as the width cap above. Both must change together.
            if (shareType == 1 && info.is_virtual) {
                MaterialText(
                    text = "Explore",
                    modifier = Modifier.padding(horizontal = 2.5.dp)
                        .border(0.5.dp, Color(0xFFFDB004), RoundedCornerShape(28.dp))
                        .background(Color.White, RoundedCornerShape(9.dp))
                        .padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp),
                    color = Color(0xFFFDB004),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // The weighted spacer pushes the Invite button to the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // 已分享过的用户显示灰色按钮
            val member = SharePartyRoomModel.roomMembersCache[shareType]?.find { it.first == info.user_id.toString() && it.second == info.is_virtual }
            // The cache is keyed by shareType and holds pairs of user id string and virtual flag,
            // and both must match. For example, user_id 42 that is not virtual matches only ("42",
            // false).
            if (lastState?.value != null && member != null) {
                Row(
                    modifier = Modifier.padding(end = 15.dp)
                        .background(Color(0xFFF2F2F4), RoundedCornerShape(13.dp))
                        .padding(start = 14.dp, top = 5.dp, end = 14.dp, bottom = 5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MaterialText(
                        text = "Invite",
                        color = Color(0xFFCCCCCE),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            } else {
                // This active button is yellow and the only clickable Invite.
                Row(
                    modifier = Modifier.padding(end = 15.dp)
                        .background(Color(0xFFFDC604), RoundedCornerShape(13.dp))
                        .padding(start = 14.dp, top = 5.dp, end = 14.dp, bottom = 5.dp)
                        .noRippleClickable {
                            if (shareModel != null) {
                                // When no room is current, an empty room id is sent.
                                val roomId = PartyRoomManager.getInstance().room?.room?.id ?: ""
                                val userId = info.user_id.toString()
                                // For shareType 2, isVirtual is forced to true whatever
                                // info.is_virtual says. For shareType 1 it is passed through
                                // unchanged.
                                val isVirtual = if (shareType == 2) true else info.is_virtual
                                // The row turns grey only after roomMembersCache[shareType] holds
                                // a matching pair and lastState is non-null, when lastUpdateTime
                                // triggers recomposition.
                                shareModel.sharePartyRoom(roomId, userId, isVirtual, shareType)
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MaterialText(
                        text = "Invite",
                        color = ThemeColors.TextPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/*
 * Builds a gift record page in Jetpack Compose, with a header image and a user card above a white
 * sheet that holds a tab row and a horizontal pager of gift views. GiftRecordScreen reads user
 * data from a LiveData on PartyUserDetailModel and passes the current value to UserInfoCard.
 * UserInfoCard in turn passes the charisma numbers to CharismaProgressBar. The tab row and the
 * pager are given the same PagerState, and a coroutine watching that state sends a page-view event
 * whenever the visible page changes. A lifecycle observer built from the detail model stays
 * attached to the current lifecycle while the screen is composed.
 */
package app.gift.view

import app.ui.composed.noRippleClickable
import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel
import kotlinx.coroutines.flow.distinctUntilChanged
import analyse.EventBuilder
import app.party.PartyAvatarImage
import app.camera.toFullUrl
import app.route.RouteUri
import app.login2.UserSession
import app.admin.ui.AppTopBar
import app.admin.ui.BaseTabView

/**
 * 礼物墙界面
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun GiftRecordScreen(
    giftRecordViewModel: GiftRecordViewModel? = null,
    userDetailViewModel: PartyUserDetailModel? = null,
) {
    // observeAsState returns UserInfo() until the LiveData emits, so the card renders at once.
    // When no detail model is passed, a remembered state holding UserInfo() is used instead, so
    // the rest of the screen never branches on the model.
    val userInfoState = userDetailViewModel?.userInfoLive?.observeAsState(initial = UserInfo())
        ?: remember { mutableStateOf(UserInfo()) }
    // The screen counts as the owner's own when the record's userId equals the session user id as
    // a string. With no record model, the left side is null and the result is false.
    val showSendGiftHistory = giftRecordViewModel?.userId == UserSession.getUserId().toString()
    // Owners get three tabs and other viewers get two, so the pager's page count is either 3 or 2.
    val tabs = if (showSendGiftHistory) listOf("Gift Wall", "Received", "Sent")
    else listOf("Gift Wall", "Received")
    // The page count lambda reads tabs.size, so the pager pages match the labels handed to
    // BaseTabView.
    val pagerState = rememberPagerState { tabs.size }
    val target = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Box stacks its children in order, so the header image is drawn first and the column is laid
    // on top of it.
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFFFFFFF))) {
        // 头部背景
        GlideImage(
            model = (userInfoState.value?.charisma_background ?: "").toFullUrl(),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth().height(262.dp),
            contentScale = ContentScale.Crop,
            failure = placeholder(R.mipmap.icon_gift_record_bg)
        )

        // Everything in this column sits over the 262dp header image: the top bar and the user
        // card overlap it, and the white sheet starts below the card.
        Column(modifier = Modifier.fillMaxSize()) {
            AppTopBar(
                backIconRes = R.drawable.white_back_icon,
                showDivider = false,
                actions = {
                    Image(
                        painter = painterResource(id = R.mipmap.icon_qa_white),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp).noRippleClickable {
                            // Opens the in-app web route for the gift and charm help page.
                            // start(null) is called without a context, unlike the rank link
                            // further down, which passes one.
                            RouteUri.buildUri("/web")
                                .putExtra("url", "https://h5.app.example/qa/index.html?immersion=1&source=virtual_detail#/gift-and-charm")
                                .start(null)
                        })
                }
            )

            // 用户信息
            UserInfoCard(userInfoState.value)

            // The column takes the remaining height, and drawBehind paints its white backing
            // before the tab row and the pager are drawn.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 14.dp)
                    .drawBehind {
                        // 白色底板，顶部两角为圆角
                        val cornerRadius = CornerRadius(25.dp.toPx(), 25.dp.toPx())
                        // A Path is used instead of a background shape so that only the top two
                        // corners get the 25dp radius, converted to pixels here because DrawScope
                        // knows the density.
                        val path = Path()
                        // Corners not named in this RoundRect keep their zero default, so the
                        // bottom edge stays square against the screen bottom.
                        path.addRoundRect(
                            RoundRect(
                                Rect(Offset(0f, 0f), Size(size.width, size.height)),
                                topLeft = cornerRadius,
                                topRight = cornerRadius
                            )
                        )
                        // The path fills the whole column size, so the sheet grows with whatever
                        // height the column gets.
                        drawPath(path, Color.White)
                    }
            ) {
                //Tab 指示器
                BaseTabView(
                    Modifier.padding(top = 14.dp),
                    pagerState,
                    true,
                    labels = tabs
                )

                // 水平滑动的内容区域
                if (tabs.size > 0) {
                    // Shares pagerState with BaseTabView above, and that state also drives the
                    // page-view tracking below.
                    HorizontalPager(
                        state = pagerState, modifier = Modifier
                            .padding(top = 15.dp)
                            .fillMaxWidth()
                    ) { index ->
                        runCatching {
                            // Page 0 is the gift wall. Every other index goes to the
                            // sent-or-received view, and any index above 1 takes the else branch.
                            when (index) {
                                // Each child gets the same nullable record model. None of these
                                // views get user info, only the model.
                                0 -> GiftWallChildView(viewModel = giftRecordViewModel)
                                // The isSent flag chosen here is the only difference between page
                                // 1 and the pages after it.
                                1 -> GiftWallSentOrReceivedView(viewModel = giftRecordViewModel, isSent = true)
                                else -> GiftWallSentOrReceivedView(viewModel = giftRecordViewModel, isSent = false)
                            }
                        }.onFailure {
                            // A failure caught by runCatching is only logged with its message,
                            // under the old activity tag, and is not rethrown.
                            Log.e("GiftRecordActivity", "页面渲染异常 ${it.message}")
                        }
                    }
                }
            }
        }

        // 页面切换时上报 PV
        LaunchedEffect(Unit) {
            // The key Unit starts this collector once per composition of the screen. snapshotFlow
            // sends the current page first and then each later change, and distinctUntilChanged
            // drops repeats, so a page sends one event per switch.
            snapshotFlow { pagerState.currentPage }
                .distinctUntilChanged()
                .collect { position ->
                    val event = EventBuilder("pv").setPageName("gift_record")
                    // The event's tab value follows the page index: for example page 1 is sent as
                    // received_record, and page 2 or higher as send_record.
                    event.putString(
                        "tab", when (position) {
                            0 -> "gift_wall"
                            1 -> "received_record"
                            else -> "send_record"
                        }
                    )
                    // Sends the viewed user's id from the record model, which is null when no
                    // model was given.
                    event.putString(
                        "other_user_id", giftRecordViewModel?.userId
                    )
                    // Sends one pv event named gift_record for each distinct page.
                    event.track()
                }
        }
    }

    // 监听页面生命周期
    DisposableEffect(lifecycleOwner) {
        // The observer is built from the nullable detail model, so it is created even when no
        // model was supplied.
        val observer = UserDetailResumeObserver(userDetailViewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose, or when lifecycleOwner changes and the effect
        // restarts, keeps old screens from staying registered.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/**
 * Draws the 122dp user card over the header: avatar, nickname, gift and rank badges, a charisma
 * bar and the next-level text. A null info shows only the empty background image, and every other
 * element is skipped.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun UserInfoCard(info: UserInfo?) {
    val c = LocalContext.current
    Box(
        modifier = Modifier
            .padding(horizontal = 19.dp)
            .fillMaxWidth()
            .height(122.dp)
    ) {
        // The background image itself is chosen by null-ness, so a null user still fills the card
        // area.
        Image(
            painter = painterResource(if (info == null) R.mipmap.icon_gift_record_user_info_empty_bg else R.mipmap.icon_gift_record_user_info_bg),
            contentDescription = "giftRecordUserInfoEmptyBg",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        if (info != null) {
            // 魅力值图标
            if (info.charisma_icon.isNotEmpty()) {
                // The charisma icon is shown only for a non-empty value, and it is pinned to the
                // card's top end. It opens the same help page as the top bar icon.
                GlideImage(
                    model = info.charisma_icon.toFullUrl(),
                    contentDescription = "Charisma Icon",
                    modifier = Modifier
                        .width(89.dp)
                        .height(69.dp)
                        .align(Alignment.TopEnd)
                        .noRippleClickable {
                            RouteUri.buildUri("/web")
                                .putExtra("url", "https://h5.app.example/qa/index.html?immersion=1&source=virtual_detail#/gift-and-charm")
                                .start(null)
                        },
                    contentScale = ContentScale.Crop
                )
            }
            Column(modifier = Modifier.fillMaxSize()) {
                // 头像昵称
                Row(modifier = Modifier.fillMaxWidth().padding(start = 12.dp)) {
                    // 头像
                    Box(modifier = Modifier
                        .padding(top = 14.dp)
                        .size(52.dp)
                        .background(Color.White, CircleShape)
                        .padding(1.5.dp)
                        .noRippleClickable {
                            // Tapping the avatar opens the user page by virtual_id and tags the
                            // source as gift_record. The background comes before the padding in
                            // the chain, so a 1.5dp white ring shows around the avatar.
                            RouteUri.buildUri("/party/user")
                                .putExtra("id", info.virtual_id)
                                .putExtra("source", "gift_record")
                                .start(null)
                        }) {
                        PartyAvatarImage(
                            modifier = Modifier.size(50.dp),
                            frameUrl = info.frame_uri.toFullUrl(),
                            url = info.avatar_url.toFullUrl(),
                        )
                    }
                    // The nickname has a fixed 162dp width and a single line, so long names are
                    // cut off with an ellipsis.
                    Column(modifier = Modifier.padding(start = 8.dp, top = 14.dp)) {
                        // 昵称
                        Text(
                            text = info.nickname,
                            modifier = Modifier.width(162.dp).height(21.5.dp),
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Black,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // Both badges use the same stretched background image, sized to fit their
                        // text through wrapContentSize.
                        Row(modifier = Modifier.fillMaxWidth().padding(top = 5.dp)) {
                            // 礼物数量
                            Box(modifier = Modifier.wrapContentSize()) {
                                Image(
                                    painter = painterResource(R.mipmap.icon_gift_record_user_info_value_bg),
                                    contentDescription = "Gift Count Background",
                                    modifier = Modifier.height(20.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                                // Shows lit gifts over total gifts, so 3 lit out of 10 reads
                                // "Gift: 3/10".
                                Text(
                                    text = "Gift: ${info.lit_gift_num}/${info.total_gift_num}",
                                    modifier = Modifier.padding(start = 7.dp).align(Alignment.CenterStart),
                                    color = Color.White,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.ExtraBold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                            // 排行信息
                            Box(modifier = Modifier
                                .padding(start = 6.dp)
                                .wrapContentSize()
                                .noRippleClickable {
                                    // Unlike the route-based links, this badge opens
                                    // BasicWebActivity directly with the composition's context.
                                    BasicWebActivity.open(
                                        c,
                                        "https://h5.app.example/ranking-list/index.html?immersion=1&first=Stars&second=Annual"
                                    )
                                }) {
                                Image(
                                    painter = painterResource(R.mipmap.icon_gift_record_user_info_value_bg),
                                    contentDescription = "Rank Info Background",
                                    modifier = Modifier.height(20.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                                // Displays giftRecordRankInfo as given. The text is not built from
                                // the numbers here.
                                Text(
                                    text = info.giftRecordRankInfo,
                                    modifier = Modifier.padding(start = 7.dp).align(Alignment.CenterStart),
                                    color = Color.White,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.ExtraBold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }

                // 魅力值进度条
                CharismaProgressBar(
                    current = info.charisma.toFloat(), next = (info.next_charisma ?: 0).toFloat(),
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 7.dp)
                        .fillMaxWidth()
                        .height(6.dp)
                )
                // The weighted left text takes the space left over after the fixed charisma count,
                // so only the left text gets cut off when space is short.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 已达到最高等级或距下一等级的数值
                    Text(
                        if (info.isMaxLevel) c.getString(R.string.gift_record_reach_highest_level)
                        else String.format(c.getString(R.string.gift_record_next_level_value), (info.next_charisma ?: 0) - info.charisma),
                        modifier = Modifier.padding(end = 10.dp).weight(1f),
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Black,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // 当前魅力值与下一等级魅力值
                    if (!info.isMaxLevel) {
                        // Shown only below the top level. For charisma 300 with next 500 it reads
                        // "300/500", and the left text formats 500 − 300 = 200. A null
                        // next_charisma is treated as 0 in that subtraction.
                        Text(
                            "${info.charisma}/${info.next_charisma}",
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Black
                        )
                    }
                }
            }
        }
    }
}

/**
 * 魅力值进度条（5dp 圆角，半透明白底 + 金色渐变填充）
 */
@Composable
fun CharismaProgressBar(current: Float, next: Float, modifier: Modifier = Modifier) {
    // The bar's fill share is current divided by next. For 300 over 500 it is 0.6, so the fill
    // covers 60% of the track. A next of zero or less gives 0, which avoids dividing by zero, and
    // only the track shows.
    val fraction = if (next > 0f) current / next else 0f

    // linearGradient runs diagonally across the fill by default. The two stops are close gold
    // shades.
    val brush = Brush.linearGradient(
        listOf(Color(0xFFFFE9A0), Color(0xFFFFE698))
    )
    // The track is white at 0x33 alpha, about 20%. CenterStart anchors the fill to the left edge.
    Box(
        modifier = modifier
            .background(Color(0x33FFFFFF), RoundedCornerShape(5.dp)),
        contentAlignment = Alignment.CenterStart
    ) {
        // The fill is as tall as the track, and its width is the fraction of the track's width. It
        // uses the same 5dp corners, so its ends match the track.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(fraction)
                .background(brush, RoundedCornerShape(5.dp))
        )
    }
}

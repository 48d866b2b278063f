/*
 * Builds the two-tab notification screen in Compose. PartyNotificationScreen hosts a two-page
 * pager, and each page runs NotificationPager, which collects that tab's list from
 * PartyNotificationModel and renders rows with NotificationItem. Three settings flags and the
 * user's VIP state decide whether a nearby row shows its sender or a blurred fake avatar. They
 * also decide whether a click starts the purchase route, offers an unlock dialog, or opens the
 * notification. Pager pages are 0-based and become 1-based view types (1 nearby, 2 explore) before
 * they reach the model. With a null model, the composables still render, but each list is an empty
 * remembered state.
 */
package party.profile.ui

import app.ads.AdModel
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.ad.ui.BannerAdView
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.entity.NotificationInfo
import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel
import app.config2.SettingsReader
import app.ui.composed.clickAction
import app.camera.avatarUrl
import app.list.track.PageListState
import app.list.track.PullRefreshBox
import profile.edit.GetOtherUserInfoErrorHandler
import profile.edit.GetOtherUserInfoSuccessHandler
import profile.edit.getOtherUserInfoCoroutine
import app.route.RouteUri
import app.ui.theme.ThemeColors
import app.files.DialogUtils
import app.ntp.TimeUtils
import app.admin.ui.AppTopBar
import app.admin.ui.BaseTabView

/** * UI components for the party notification screen.
 * Handles notification list rendering, fake avatars, VIP upsell,
 * read/unread tracking, and pager-based navigation between "Nearby" and
 * "Explore" notification tabs.
 */

@Composable
fun VipUpsellBanner() {
    // The context is captured for the click handler. The handler starts the purchase route tagged
    // with source "notification", the same route NotificationItem uses when ad video is off.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color(0xFFFFF8F0), RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "Want to see who are interested in you?",
            modifier = Modifier.padding(top = 20.dp, start = 0.dp, end = 0.dp),
            color = ThemeColors.Primary,
            fontWeight = FontWeight.Bold,
            fontSize = 17.sp,
        )
        Text(
            text = "NIMI VIP allows you to get in touch with people who are interested in you more quickly!",
            modifier = Modifier.padding(top = 15.dp, start = 15.dp, end = 15.dp),
            color = ThemeColors.Primary,
            fontWeight = FontWeight.Normal,
            fontSize = 17.sp,
            textAlign = TextAlign.Center,
        )
        Image(
            painter = painterResource(R.drawable.nimi_vip_button),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 20.dp, bottom = 22.dp)
                .width(260.dp)
                .height(54.dp)
                .clickAction {
                    RouteUri.buildUri("/vip/purchase")
                        .putExtra("source", "notification")
                        .start(context)
                },
        )
    }
}

/**
 * Renders one row as a white rounded card with stacked children: the body (real content or fake
 * avatar), a relative time at the top end, and an unread dot at the bottom end. isDialogAllowed is
 * true only on the nearby tab. viewType receives the row's list index from NotificationPager, and
 * FakeAvatarImage uses it to pick an image.
 */
@Composable
fun NotificationItem(
    notificationInfo: NotificationInfo,
    notificationController: PartyNotificationModel?,
    isDialogAllowed: Boolean,
    isVip: State<Boolean>,
    viewType: Int,
) {
    val userInfo = notificationInfo.userInfo

    // Seeded once from is_read. Only the profile-open branch below clears it, which hides the dot
    // locally without waiting for the model.
    var isUnread by remember { mutableStateOf(!notificationInfo.is_read()) }

    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(15.dp))
            .clickAction {
                // The gate applies only to non-VIP users on the nearby tab, with the VIP flag on
                // and a model present. Every other click falls straight through to the open logic
                // below.
                if (notificationController != null &&
                    SettingsReader.getBoolean("ab_settings.asr.enableNIMIVIP", false) &&
                    !isVip.value &&
                    isDialogAllowed
                ) {
                    // In ad-video mode, a hidden item stores its sender on the controller, and while ads
                    // are on the unlock dialog offers a rewarded ad.
                    val adEnabled = SettingsReader.getBoolean("ab_settings.asr.enableNotificationAdVideo", false)
                    if (adEnabled) {
                        if (!notificationInfo.is_show()) {
                            notificationController.userInfo = userInfo
                            if (AdModel.isAdEnabled()) {
                                // The dialog opens only when ads are enabled; otherwise the click
                                // just records the sender on the model and then stops below.
                                DialogUtils.showDialog(context, PartyNotificationFragment())
                            }
                        }
                    } else {
                        // With ad video off, every gated click starts the purchase route, whether
                        // or not the item is already shown.
                        RouteUri.buildUri("/vip/purchase")
                            .putExtra("source", "notification")
                            .start(context)
                    }
                    // Hidden items stop here, so their sender is not opened. Items whose is_show
                    // is true continue to the normal open logic.
                    if (!notificationInfo.is_show()) {
                        return@clickAction
                    }
                }
                // Types 1 and 2 open the sender's profile; any other type follows redirect_url.
                if (notificationInfo.notify_type != 1 && notificationInfo.notify_type != 2) {
                    val webUrl = notificationInfo.redirect_url
                    // The prefix test also matches https links. Anything else is treated as an
                    // in-app route URI.
                    if (webUrl.startsWith("http")) {
                        BasicWebActivity.open(NimiApp.ContextHolder.getContext(), webUrl)
                    } else {
                        RouteUri.buildUri(webUrl).start()
                    }
                } else {
                    // The clicked notification is stored on the model before requestWithResult
                    // runs getOtherUserInfoCoroutine for the sender's id.
                    // GetOtherUserInfoSuccessHandler, which is given the model, and
                    // GetOtherUserInfoErrorHandler take the outcome.
                    if (notificationController != null) {
                        isUnread = false
                        notificationController.notificationInfo = notificationInfo
                        val userId = notificationInfo.userInfo.user_id
                        notificationController.requestWithResult(
                            { getOtherUserInfoCoroutine(notificationController, userId) },
                            GetOtherUserInfoSuccessHandler(notificationController),
                            GetOtherUserInfoErrorHandler,
                        )
                    }
                }
            },
    ) {
        // Non-VIP users on the nearby tab see a blurred fake avatar instead of the sender
        if (notificationController != null && SettingsReader.getBoolean("ab_settings.asr.enableNIMIVIP", false) && isVip.value ||
            notificationController == null ||
            !SettingsReader.getBoolean("ab_settings.asr.enableNIMIVIP", false) ||
            !isDialogAllowed
        ) {
            // Here isDialogAllowed is passed as the isRead argument, so it is true on nearby and
            // false on explore.
            NotificationContent(userInfo, notificationInfo, isDialogAllowed)
        } else {
            // At this point the gate holds. With ad video on, a row already shown displays its
            // sender with isRead false, while a hidden row shows the fake avatar. With ad video
            // off, every gated row is faked.
            if (SettingsReader.getBoolean("ab_settings.asr.enableNotificationAdVideo", false)) {
                if (notificationInfo.is_show()) {
                    NotificationContent(userInfo, notificationInfo, false)
                } else {
                    FakeAvatarImage(context, viewType)
                }
            } else {
                FakeAvatarImage(context, viewType)
            }
        }

        // created_at is in seconds and is scaled to milliseconds. The branches compare the age
        // against 5 minutes, 1 hour, 1 day and 7 days. For example, an age of 5,400,000 ms is past
        // an hour, giving 5,400,000 / 3,600,000 = 1, so it reads "1 hour ago". An age of 2,700,000
        // ms gives "45 min ago".
        val createdAt = notificationInfo.created_at * 1000
        val timeText = if (System.currentTimeMillis() - createdAt < 300000L) {
            "just now"
        } else if (System.currentTimeMillis() - createdAt < 3600000L) {
            "${(System.currentTimeMillis() - createdAt) / 60000L} min ago"
        } else if (System.currentTimeMillis() - createdAt < 86400000L) {
            val hours = (System.currentTimeMillis() - createdAt) / 3600000L
            "$hours ${if (hours == 1L) "hour" else "hours"} ago"
        } else if (System.currentTimeMillis() - createdAt < 604800000L) {
            val days = (System.currentTimeMillis() - createdAt) / 86400000L
            "$days ${if (days == 1L) "day" else "days"} ago"
        } else {
            // Past a week, the date is formatted from the seconds value, truncated to Int.
            TimeUtils.formatDate((createdAt / 1000L).toInt())
        }
        Text(
            text = timeText,
            modifier = Modifier
                .padding(top = 19.dp, end = 15.dp)
                .align(Alignment.TopEnd),
            color = Color(0xFF909093),
            fontSize = 12.sp,
        )

        // The dot is drawn only while isUnread holds, so clearing it in the click handler removes
        // it on the next recomposition.
        if (isUnread) {
            Canvas(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 15.dp, bottom = 23.5.dp)
                    .size(8.dp),
                onDraw = UnreadDotCanvas,
            )
        }
    }
}

/**
 * Shows one tab's pull-to-refresh list, an optional banner ad on explore, and the effects that
 * keep the list loaded.
 */
@Composable
fun NotificationPager(
    notificationController: PartyNotificationModel? = null,
    viewType: Int = 1, // 1 = nearby, 2 = explore
    isVip: State<Boolean>,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Picks the model's stream for this tab. With a null model, a remembered empty PageListState
    // keeps PullRefreshBox supplied.
    val notifications = if (viewType == 1) {
        notificationController?.nearbyNotifications
    } else {
        notificationController?.exploreNotifications
    }
    var bannerAdView: BannerAdView? = null
    val listState = notifications?.collectAsState()
        ?: remember { mutableStateOf(PageListState<NotificationInfo>()) }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // onRefresh inverts loadMore, so a pull-to-refresh calls fetchNotifications with true and
        // a load-more call passes false. Each row gets viewType == 1 as isDialogAllowed and its
        // list index as viewType.
        PullRefreshBox(
            modifier = Modifier.fillMaxSize(),
            listState = listState,
            onRefresh = { loadMore: Boolean ->
                notificationController?.fetchNotifications(viewType, !loadMore)
            },
            emptyContent = NotificationComposables.emptyNotificationsLambda,
            child = { notificationInfo: NotificationInfo, index: Int ->
                NotificationItem(notificationInfo, notificationController, viewType == 1, isVip, index)
            },
        )
        // The banner appears only on explore, and only when ads are enabled and its flag is on.
        // BannerAdFactory builds the view, and BannerAdDisposer destroys it when AndroidView
        // releases it.
        if (AdModel.isAdEnabled() &&
            viewType == 2 &&
            SettingsReader.getBoolean("ab_settings.asr.enableNotificationsExploreBannerAd", false)
        ) {
            // The update block records the view so the lifecycle observer below can call destroyAd
            // on ON_DESTROY. It then asks the view to load a banner.
            AndroidView(
                factory = BannerAdFactory,
                modifier = Modifier.fillMaxWidth(),
                onRelease = BannerAdDisposer,
                update = { view: BannerAdView ->
                    bannerAdView = view
                    view.loadBanner(5)
                },
            )
        }
    }

    // With ad video on and a model present, the list loads once when this page enters the
    // composition. Otherwise it reloads on each ON_RESUME, so returning to the screen refreshes
    // every composed page.
    if (notificationController != null && SettingsReader.getBoolean("ab_settings.asr.enableNotificationAdVideo", false)) {
        LaunchedEffect(Unit) {
            notificationController.fetchNotifications(viewType, true)
        }
    } else {
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    notificationController?.fetchNotifications(viewType, true)
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    bannerAdView?.destroyAd()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removing the observer ties it to this composition, so a disposed page stops fetching
            // on later resumes.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}

/**
 * Decodes a fake avatar bitmap by index. It falls back to blur_fake_avatar_1 when decoding returns
 * null or any exception is thrown, such as for an index outside fakeAvatars.
 */
@Composable
fun FakeAvatarImage(context: Context, index: Int) {
    var bitmap: Bitmap? = null
    try {
        val avatarRes = FakeAvatars.fakeAvatars[index]
        bitmap = BitmapFactory.decodeResource(context.resources, avatarRes)
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.blur_fake_avatar_1)
        }
    } catch (e: Exception) {
        bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.blur_fake_avatar_1)
    }
    // If even the fallback fails to decode, nothing is drawn in the avatar slot.
    if (bitmap == null) return
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = "",
        modifier = Modifier
            .padding(start = 15.dp, top = 13.5.dp, end = 0.dp, bottom = 13.5.dp)
            .height(55.dp),
    )
}

/** * Root-level screen for party notifications.
 * Title bar, "Nearby"/"Explore" tab bar, optional VIP upsell banner
 * and a horizontal pager with one notification list per tab. */
@Composable
fun PartyNotificationScreen(
    notificationController: PartyNotificationModel? = null,
) {
    val context = LocalContext.current
    val adVideoEnabled = notificationController != null &&
        SettingsReader.getBoolean("ab_settings.asr.enableNotificationAdVideo", false)
    // PagerCountProvider fixes the pager at two pages.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = PagerCountProvider)
    // trackedPage starts at the first page, so TabTrackingEffect makes a page-visible ad call only
    // after an actual switch. lastPage starts at -1 to mark that no page has been handled yet.
    val trackedPage = remember { mutableIntStateOf(pagerState.currentPage) }
    val lastPage = remember { mutableIntStateOf(-1) }
    // With a null model, the VIP state and the explore badge fall back to remembered false states.
    // nearbyBadge starts false, and only exploreBadge follows the model.
    val isVip = notificationController?.isVip?.observeAsState(false)
        ?: remember { mutableStateOf(false) }
    val nearbyBadge = remember { mutableStateOf(false) }
    val exploreBadge = notificationController?.exploreUnread?.observeAsState(false)
        ?: remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White, RectangleShape),
    ) {
        AppTopBar(title = "Notifications", actions = NotificationComposables.noopNotificationLambda)
        val tabTitles = listOf("Nearby", "Explore")
        BaseTabView(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            pagerState = pagerState,
            fixedTabs = true,
            showBadge = true,
            badgeStates = listOf(nearbyBadge, exploreBadge),
            labels = tabTitles,
        )
        // The upsell shows only to non-VIP users on the nearby page, with the VIP flag on and ad
        // video off. In ad-video mode, the rows offer the unlock dialog instead.
        if (notificationController != null &&
            SettingsReader.getBoolean("ab_settings.asr.enableNIMIVIP", false) &&
            !isVip.value &&
            pagerState.currentPage == 0 &&
            !adVideoEnabled
        ) {
            VipUpsellBanner()
        }
        if (pagerState.pageCount > 0) {
            // VIP users, who never see the upsell, get 11dp of space above the pager instead.
            val topPadding = if (isVip.value) 11.dp else 0.dp
            // page is 0-based, so page + 1 becomes the view type: 0 gives 1 (nearby) and 1 gives 2
            // (explore).
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = topPadding),
            ) { page ->
                NotificationPager(notificationController, page + 1, isVip)
            }
        }
    }

    // redDotNotify runs once each time the screen enters the composition.
    LaunchedEffect(Unit) {
        notificationController?.redDotNotify()
    }
    // Keyed on currentPage, the effect restarts on every change of the current page, cancelling
    // any run still in progress.
    LaunchedEffect(pagerState.currentPage) {
        TabTrackingEffect(pagerState, context, notificationController, lastPage, trackedPage)
    }
}

/** * Notification content body: the sender's round avatar, the sender
 * name with flag and the notification text. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun NotificationContent(
    userInfo: UserInfo,
    notificationInfo: NotificationInfo,
    isRead: Boolean = true,
) {
    // The avatar is loaded from the converted URL with a faint translucent placeholder, cropped
    // into a 55dp circle.
    val avatarUrl = userInfo.avatar_url.avatarUrl()
    GlideImage(
        model = avatarUrl,
        contentDescription = "",
        modifier = Modifier
            .padding(start = 15.dp, top = 13.5.dp, bottom = 13.5.dp)
            .size(55.dp)
            .clip(CircleShape),
        contentScale = ContentScale.Crop,
        loading = placeholder(ColorPainter(Color(0x11000000))),
    )
    // Text starts at 82dp, which is the avatar's 15dp start padding plus its 55dp width plus a
    // 12dp gap. The title row sits 19dp from the top and the content text 46dp from the top.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 82.dp, top = 19.dp, end = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(end = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The name is capped at 170dp and one line, leaving room for the time text
            // NotificationItem draws at the top end.
            Text(
                text = userInfo.getNameWithFlag(notificationInfo.title),
                modifier = Modifier.width(170.dp),
                color = ThemeColors.Primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
    // The content text is also cut to one line with an ellipsis, keeping every row the same
    // height.
    Text(
        text = notificationInfo.content,
        modifier = Modifier.padding(start = 82.dp, top = 46.dp),
        color = Color(0xFF909093),
        fontSize = 14.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

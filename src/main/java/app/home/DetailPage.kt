/*
 * Shows a horizontally swipeable pager of user profile cards and reports analytics as they are
 * viewed. HomeDetailScreen reads the item list and start position from the fragment's view model,
 * or falls back to a local state. It puts one DetailPageView in each page and dismisses the
 * fragment when the list is empty. DetailPageView draws the profile body, a header with name, age,
 * badges, status pill and DistanceLabel, and the chat and room entry buttons. Page changes call
 * trackEvent, which sends an exit event for the page left and an impression for the page entered,
 * then loads that user's data on an IO coroutine. The enterTime and previousPage states are shared
 * by the page-change collector and the ExposureObserver.
 */
package app.home

import analyse.EventBuilder
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.fullImageUrl
import app.chat.ChatUserCache
import app.config2.SettingsReader
import com.blankj.utilcode.util.ClipboardUtils
import app.home.compose.ChatEntry
import app.home.compose.DetailScrollBar
import app.home.compose.profileScreen
import app.home.compose.RoomEntry
import app.home.compose.navigateToPartyRoom
import app.login2.GuestFragment
import app.login2.UserService
import app.login2.UserSession
import app.net.ApiHolder
import app.party.PartyAvatarImage
import app.ui.composed.noRippleClickable
import app.ui.theme.RoomAvatarBorder
import app.files.CommonUtil
import app.files.DialogUtils
import com.zenretix.app.R
import com.zenretix.nearby.app.home.viewmodels.DetailListState
import com.zenretix.nearby.app.home.viewmodels.DetailViewModel
import com.zenretix.nearby.app.im.UserMoreDialog
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.compat.BaseActivity
import com.zenretix.nearby.utils.location.lbs.LocationInfo
import kotlin.math.absoluteValue
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.location.CurrentLocationHolder
import nearby.location.DistanceFormatter
import app.analytics.ErrorLogger

/**
 * Draws one profile card. index, pagerState and screenIndex are not used for layout here; they are
 * only forwarded to ChatEntry and RoomEntry. In inspection mode isSelf is forced to false, so
 * previews show every action.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DetailPageView(
    index: Int,
    info: UserInfo = UserInfo(),
    viewModel: DetailViewModel? = null,
    pagerState: PagerState? = null,
    screenIndex: Int = 1
) {
    // The own profile shows no chat, room or menu actions
    val isSelf = !LocalInspectionMode.current && info.isMe
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // Maps the scroll position to "scrolled past the top", drops false values and then removes
    // repeats. The slide event therefore fires once, on the first scroll down, for as long as this
    // card stays in composition. Scrolling back to the top and down again does not fire it a
    // second time.
    LaunchedEffect(Unit) {
        snapshotFlow { scrollState.value }
            .map { it > 0 }
            .filter { it }
            .distinctUntilChanged()
            .collect {
                val event = EventBuilder("slide")
                event.putString("action", "slide_user_detail")
                event.putString("type", "down")
                // putLong takes the value first and the key second, which is the reverse of
                // putString.
                event.putLong(info.user_id, "other_user_id")
                // Users who still need a profile image are reported under "nearby_guest", whatever
                // the source label is.
                event.setPageName(if (UserSession.needsProfileImage()) "nearby_guest" else NearbyUserDetailFragment.DetailNavigator.resolveSourceLabel())
                event.track()
            }
    }
    // The card root gets an empty click handler, while the enclosing pager in HomeDetailScreen
    // dismisses the fragment on tap.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable { }
    ) {
        // The same scrollState drives the slide analytics above and DetailScrollBar at the bottom,
        // so both follow one position.
        profileScreen(info, scrollState)

        Row(modifier = Modifier.align(Alignment.BottomCenter)) {
            // The chat button is hidden for the own profile, when pageSource is "chatDetail", and
            // when ChatUserCache.users already holds an entry with this user_id.
            if (!isSelf && NearbyUserDetailFragment.pageSource != "chatDetail") {
                if (ChatUserCache.users.firstOrNull { it.user_id == info.user_id } == null) {
                    ChatEntry(Modifier, viewModel, info, index, scrollState, pagerState, screenIndex)
                }
            }
            // The room button appears only while the user is in a room, and it uses the same cache
            // check as the chat button. Its start padding spaces it from the chat button when both
            // are shown.
            if (!isSelf && info.isChatting) {
                if (ChatUserCache.users.firstOrNull { it.user_id == info.user_id } == null) {
                    RoomEntry(
                        Modifier.padding(start = 36.dp),
                        info,
                        index,
                        scrollState,
                        pagerState,
                        NearbyUserDetailFragment.DetailNavigator.resolveSourceKey()
                    )
                }
            }
        }

        // Header overlay with a 106dp gradient from black to transparent drawn over the top of the
        // profile, behind the white header text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(106.dp)
                .background(Brush.verticalGradient(listOf(Color(0xFF000000), Color(0x42000000), Color(0))))
                .padding(start = 15.dp, top = 14.dp, end = 15.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 30.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the nickname the remaining width so that it ellipsizes first.
                // Tapping the nickname copies the numeric user_id to the clipboard, not the
                // nickname.
                Text(
                    text = info.nickname,
                    modifier = Modifier
                        .weight(1f)
                        .noRippleClickable { ClipboardUtils.copyText(info.user_id.toString()) },
                    color = Color.White,
                    fontSize = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = info.age.toString(),
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // A photo_verify_status of 2 counts as verified, the same test that trackEvent
                // uses. The remote switch hides the badge only when it is set to false, because it
                // defaults to true.
                if (info.photo_verify_status == 2 && SettingsReader.getBoolean("enable_photo_verify", true)) {
                    Image(
                        painter = painterResource(R.drawable.user_detail_photo_verified),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
                // user_vip is nullable, and comparing with true treats a missing value as "no
                // crown".
                if (info.user_vip?.is_active_vip == true) {
                    Image(
                        painter = painterResource(R.drawable.vip_open_crown_ic),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(17.dp)
                    )
                }
            }

            if (!isSelf) {
                val userId = info.user_id.toString()
                // The more menu is left out for the two specific user ids listed here.
                if (userId != "391052314124746752" && userId != "383594043285798917") {
                    Image(
                        painter = painterResource(R.drawable.more_dot),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .noRippleClickable {
                                UserMoreDialog.show(info, CommonUtil.findActivity(context), 0)
                            }
                    )
                }
                // Status line under the name. The room pill takes priority over the online pill,
                // and DistanceLabel follows either one.
                Row(
                    modifier = Modifier.padding(top = 30.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (info.isChatting) {
                        Row(
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .background(Color(0x80000000), RoundedCornerShape(12.dp))
                                .padding(end = 10.dp)
                                .noRippleClickable {
                                    // The page name and room source come from the prefix of the
                                    // source label. For example, "nearby_list" gives
                                    // "nearby_user_detail" and "nearby_real", and a label starting
                                    // with "chat" gives "chats_user_detail" and "chats_real". Any
                                    // other label is passed through unchanged.
                                    val pageName = if (NearbyUserDetailFragment.DetailNavigator.resolveSourceLabel().startsWith("nearby")) "nearby_user_detail"
                                    else if (NearbyUserDetailFragment.DetailNavigator.resolveSourceLabel().startsWith("chat")) "chats_user_detail"
                                    else NearbyUserDetailFragment.DetailNavigator.resolveSourceLabel()
                                    val roomSource = if (NearbyUserDetailFragment.DetailNavigator.resolveSourceLabel().startsWith("nearby")) "nearby_real"
                                    else if (NearbyUserDetailFragment.DetailNavigator.resolveSourceLabel().startsWith("chat")) "chats_real"
                                    else NearbyUserDetailFragment.DetailNavigator.resolveSourceLabel()
                                    val event = EventBuilder("click")
                                    event.setPageName(pageName)
                                    event.setPageElement("enter_room")
                                    event.putLong(info.user_id, "other_user_id")
                                    // A missing room is reported as room id 0.
                                    event.putInt(info.cur_room?.room_id ?: 0, "room_id")
                                    event.track()
                                    // The click event is tracked first. Guests who still need a
                                    // profile image then get GuestFragment instead of entering the
                                    // room.
                                    if (UserSession.needsProfileImage()) {
                                        DialogUtils.showDialogSafely(context, GuestFragment())
                                    } else {
                                        navigateToPartyRoom(
                                            info.cur_room?.room_id?.toString() ?: "0",
                                            roomSource,
                                            info.user_id.toString()
                                        )
                                    }
                                },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(22.dp)
                                    .background(RoomAvatarBorder, CircleShape)
                                    .padding(1.5.dp)
                            ) {
                                // An empty URL is passed when the room has no avatar.
                                val avatarUrl = info.cur_room?.avatar_uri?.let { fullImageUrl(it) } ?: ""
                                PartyAvatarImage(
                                    modifier = Modifier
                                        .size(20.5.dp)
                                        .align(Alignment.Center),
                                    url = avatarUrl
                                )
                            }
                            Text(
                                text = "Chatting in the room",
                                modifier = Modifier.padding(start = 6.dp),
                                color = Color.White,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    } else if (info.online_status.online) {
                        // Reached only when the user is not in a room, so the two pills never show
                        // together.
                        Row(
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .background(Color(0x80000000), RoundedCornerShape(13.dp))
                                .padding(start = 8.dp, top = 3.dp, end = 8.dp, bottom = 3.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Canvas(
                                modifier = Modifier
                                    .padding(end = 2.dp)
                                    .size(7.dp)
                            ) {
                                drawCircle(Color(0xFF40E088))
                            }
                            Text(
                                text = "online",
                                color = Color.White,
                                fontSize = 13.sp
                            )
                        }
                    }
                    // May render nothing; see the blanking rules in DistanceLabel.
                    DistanceLabel(info)
                }
            }
        }

        // The scroll bar sits just below the 106dp header and follows the card's shared
        // scrollState.
        DetailScrollBar(
            Modifier
                .align(Alignment.TopEnd)
                .padding(top = 100.dp, end = 16.dp),
            scrollState
        )
    }
}

/**
 * Shows a pill with the distance between the user's location and CurrentLocationHolder's location,
 * or "-- km" when no current location is known. The remote distanceMode applies only to users
 * whose distanceInt is above 50000. Mode 2 swaps the distance for the city when the city is
 * non-empty, and any other non-zero mode blanks the text so that no pill is drawn. For example,
 * mode 1 with distanceInt 80000 draws nothing, and mode 2 with an empty city keeps the formatted
 * distance.
 */
@Composable
fun DistanceLabel(userInfo: UserInfo) {
    val distanceMode = SettingsReader.getInt("ab_settings.asr.enableDistanceDisplay", 0)
    // The distance display setting only applies to users farther than 50 km
    val isFarAway = CurrentLocationHolder.currentLocation != null && userInfo.distanceInt > 50000

    // Latitude and longitude strings that fail to parse fall back to 0.0, and only the first
    // element of the formatter's pair is shown.
    var distanceText = if (CurrentLocationHolder.currentLocation == null) "-- km"
    else DistanceFormatter.formatDistance(
        userInfo.location,
        LocationInfo(
            CurrentLocationHolder.currentLocation!!.latitude.toDoubleOrNull() ?: 0.0,
            CurrentLocationHolder.currentLocation!!.longitude.toDoubleOrNull() ?: 0.0,
            0L
        )
    ).first

    // isFarAway requires a current location, so the "-- km" placeholder is never replaced by a
    // city or blanked.
    if (distanceMode != 0 && isFarAway) {
        if (distanceMode == 2) {
            if (userInfo.city.isNotEmpty()) {
                distanceText = userInfo.city
            }
        } else {
            distanceText = ""
        }
    }

    if (distanceText.isNotEmpty()) {
        Row(
            modifier = Modifier
                .background(Color(0x80000000), RoundedCornerShape(13.dp))
                .padding(start = 8.dp, top = 3.dp, end = 8.dp, bottom = 3.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.loc_nearby_icon),
                contentDescription = "",
                modifier = Modifier.size(11.dp)
            )
            Text(
                text = distanceText,
                modifier = Modifier.padding(start = 2.dp),
                color = Color.White,
                fontSize = 13.sp
            )
        }
    }
}

/**
 * Hosts the pager for the detail fragment. dataList and initialPosition are only the initial value
 * until the view model's LiveData emits. When there is no fragment or view model, a remembered
 * default DetailListState is used instead.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeDetailScreen(
    fragment: NearbyUserDetailFragment?,
    dataList: List<UserInfo> = ArrayList(),
    initialPosition: Int = 0
) {
    val context = LocalContext.current
    val listState = fragment?.detailViewModel?.listState?.observeAsState(DetailListState(dataList, initialPosition))
        ?: remember { mutableStateOf(DetailListState<UserInfo>()) }

    // From the chat list, the online flag of the latest userUpdate is copied onto the matching
    // list item in place. Without a view model, NearbyUserDetailFragment.currentUser is the
    // fallback source. A null update matches no item.
    if (NearbyUserDetailFragment.pageSource == "chat_list") {
        val updatedUser = fragment?.detailViewModel?.userUpdate?.observeAsState()
            ?: remember { mutableStateOf(NearbyUserDetailFragment.currentUser) }
        val current = listState.value.items.firstOrNull {
            val user = updatedUser.value
            user != null && it.user_id == user.user_id
        }
        if (current != null) {
            // A missing online status is written as offline.
            current.online_status.online = updatedUser.value?.online_status?.online ?: false
        }
    }

    // An empty list dismisses the fragment and returns before any pager state is remembered.
    if (listState.value.items.isEmpty()) {
        fragment?.dismiss()
        return
    }

    var currentPosition = listState.value.currentPosition
    // A negative position is clamped to page 0. rememberPagerState reads it only on the first
    // composition, so later position changes do not move the pager.
    if (currentPosition < 0) {
        currentPosition = 0
    }
    // The page count lambda reads the current list size, so the pager follows updates to the list.
    val pagerState = rememberPagerState(initialPage = currentPosition) { listState.value.items.size }
    // lastPage starts at the initial page, so the ad callback below does not run for the first
    // page shown. previousPage starts at -1, which means no page has been entered yet.
    val lastPage = remember { mutableIntStateOf(pagerState.currentPage) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val previousPage = remember { mutableIntStateOf(-1) }
    val enterTime = remember { mutableLongStateOf(0L) }

    if (pagerState.pageCount > 0) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .noRippleClickable { fragment?.dismissAllowingStateLoss() },
            contentPadding = PaddingValues(horizontal = 32.dp)
        ) { page ->
            runCatching {
                // Failures while building a page are caught and sent to ErrorLogger instead of
                // being rethrown.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(433.dp)
                        .graphicsLayer {
                            // The offset is the page's distance from the current scroll position.
                            // With currentPage 2, page 3 and a fraction of 0.4, |−1 + 0.4| = 0.6,
                            // so the scale is 1 − 0.06 = 0.94. The centred page has a scale of 1,
                            // and pages one or more pages away bottom out at 0.9.
                            val pageOffset =
                                ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
                            val scale = 1f - pageOffset.coerceIn(0f, 1f) * 0.1f
                            scaleX = scale
                            scaleY = scale
                        }
                ) {
                    // screenIndex keeps its default of 1 here.
                    DetailPageView(page, listState.value.items[page], fragment?.detailViewModel, pagerState)
                }
            }.onFailure { e ->
                ErrorLogger.log("页面渲染异常 ", e.message, "DetailFragment")
            }
        }
    }

    // The observer is re-registered whenever lifecycleOwner changes and removed on dispose. It
    // shares enterTime and previousPage with the collector below.
    DisposableEffect(lifecycleOwner) {
        val exposureObserver = ExposureObserver(listState, pagerState, enterTime, previousPage, fragment)
        lifecycleOwner.lifecycle.addObserver(exposureObserver)
        onDispose { lifecycleOwner.lifecycle.removeObserver(exposureObserver) }
    }

    // For each new page in range, the collector first closes the previous page: it sends an exit
    // event with the time spent there and a slide event. It then resets enterTime and sends an
    // impression. For example, a swipe from 0 to 1 sends eimpr for item 0, a slide "right" event
    // and impr for item 1 with source "slide".
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { page ->
            if (page >= 0 && page < listState.value.items.size) {
                if (previousPage.intValue >= 0 && previousPage.intValue != page) {
                    listState.value.items.getOrNull(previousPage.intValue)?.let {
                        trackEvent(false, it, enterTime.longValue, true, fragment?.detailViewModel)
                    }
                    val event = EventBuilder("slide")
                    event.putString("action", "slide_user_detail")
                    // A lower page index than the previous one is reported as "left", and a higher
                    // one as "right".
                    event.putString("type", if (previousPage.intValue > page) "left" else "right")
                    event.putString("other_user_id", listState.value.items[page].user_id.toString())
                    event.setPageName(if (UserSession.needsProfileImage()) "nearby_guest" else NearbyUserDetailFragment.DetailNavigator.resolveSourceLabel())
                    event.track()
                }
                // The reset comes before the impression, so the next exit event measures from this
                // moment.
                enterTime.longValue = System.currentTimeMillis()
                // The impression's fromSlide is false only for the first page entered, because
                // previousPage is still -1 then.
                if (listState.value.items[page] != null) {
                    trackEvent(
                        true,
                        listState.value.items[page],
                        enterTime.longValue,
                        previousPage.intValue >= 0,
                        fragment?.detailViewModel
                    )
                }
                // Recording the page last lets the next emission find the page being left.
                previousPage.intValue = page
            }
        }
    }

    // Reruns on each page change. The ad manager is told about the newly visible page only when
    // the host is a BaseActivity and the page differs from lastPage.
    LaunchedEffect(pagerState.currentPage) {
        val activity = CommonUtil.findActivity(context) as? BaseActivity
        if (activity != null && pagerState.currentPage != lastPage.intValue) {
            activity.adManager.onPageVisible(activity)
            lastPage.intValue = pagerState.currentPage
        }
    }
}

/**
 * Sends either an exit event ("eimpr") or an impression ("impr") for one profile. The page name is
 * "nearby_guest" for users who still need a profile image and the source label otherwise. An exit
 * event carries only the interval and the ids, then returns. An impression records the profile
 * fields and then starts a background load for that user.
 */
@OptIn(DelicateCoroutinesApi::class)
fun trackEvent(
    isImpression: Boolean, item: UserInfo,
    enterTime: Long, fromSlide: Boolean, viewModel: DetailViewModel?
) {
    val event = if (isImpression)
        EventBuilder("impr")
    else EventBuilder("eimpr")
    var pageName = "nearby_guest"

    if (!isImpression) {
        // The interval is in milliseconds; for example, a page entered 1500 ms ago reports 1500.
        event.putLong(System.currentTimeMillis() - enterTime, "participate_interval")
        if (!UserSession.needsProfileImage()) {
            pageName = NearbyUserDetailFragment.DetailNavigator.resolveSourceLabel()
        }
        event.setPageName(pageName)
        event.putString("other_user_id", item.user_id.toString())
        event.setPageElement("user_detail")
        event.track()
        return
    }

    val images = item.profile_images ?: emptyList()
    if (!UserSession.needsProfileImage()) {
        pageName = NearbyUserDetailFragment.DetailNavigator.resolveSourceLabel()
    }
    event.setPageName(pageName)
    event.setPageElement("user_detail")
    event.putString("other_user_id", item.user_id.toString())
    event.putString("criteria", item.criteria)
    event.putString("distance", item.distance)
    event.putString("nickname", item.nickname)
    event.putInt(item.age, "age")
    event.putString("gender", item.genderDesc)
    event.putInt(item.distanceInt, "distance")
    event.putString("bio", item.bio)
    event.putInt(item.height, "height")
    // Pages reached by swiping report "slide", and the first page uses the navigator's source key.
    val sourceName = if (fromSlide) "slide" else NearbyUserDetailFragment.DetailNavigator.resolveSourceKey()
    event.putString("source", sourceName)
    event.putInt(item.online_status.last_online_ts, "last_online")
    event.putBoolean("verified", item.photo_verify_status == 2)
    event.putArrayList("tag_list", ArrayList(item.tags_json.map { it.text }))
    event.putString("relationship_goal", item.relationship_goal?.tag_name)
    event.putString("relationship_status", item.relationship_status?.tag_name)
    // photo_num is the image count minus one: five images give 4, and an empty or null list gives
    // 0.
    event.putInt(if (images.isNotEmpty()) images.size - 1 else 0, "photo_num")
    event.putString("city", item.city)
    // room_id is added only when the user has a room with a positive id.
    if (item.cur_room != null && item.cur_room!!.room_id > 0) {
        item.cur_room?.let { event.putInt(it.room_id, "room_id") }
    }
    // The personality tag list is added only when it is non-null and non-empty.
    item.personality_tags?.takeIf { it.isNotEmpty() }?.let {
        event.putArrayList("tag_personality_list", ArrayList(it.map { tag -> tag.tag_name }))
    }
    event.track()

    // 后台访问
    GlobalScope.launch(Dispatchers.IO) {
        // Exceptions are swallowed here. From the chat list, the view model reloads users with
        // positive ids. Otherwise the homepage request is made, and its result is not read.
        runCatching {
            if (NearbyUserDetailFragment.pageSource == "chat_list") {
                viewModel?.let {
                    val userId = item.user_id
                    if (userId > 0L) it.loadUserInfo(userId)
                }
            } else {
                ApiHolder.api.create(UserService::class.java).getHomepage(item.user_id)
            }
        }
    }
}

/*
 * Builds the Compose UI for the party room list. It has a header row, a two-tab pager of room
 * lists and a draggable recommended-room card laid over them. Most state comes from PartyHomeModel
 * LiveData read with observeAsState, and user and ranking data come from VirtualUserModel.
 * PartyListRoomScreen owns one PagerState that both PartyTabRow and HorizontalPager use. It also
 * keeps a pageShownAt timestamp that it resets on resume and on page changes, and hands it to
 * PartyHomeLifecycleObserver. The model is nullable throughout; when it is null, the parts that
 * only it drives stay hidden.
 */
package app.hilt.party

import app.login2.VirtualUserModel
import analyse.EventBuilder
import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.repeatOnLifecycle
import app.inject.BannerDialogFragment
import app.dialogs.firstrecharge.FirstBenefitDialogFragment
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel
import com.zenretix.nearby.party.profile.PartyEditProfileActivity
import app.camera.avatarUrl
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import app.analytics.ErrorLogger
import app.party.ui.CreateOrEditDialog
import app.route.RouteUri
import androidx.compose.ui.platform.LocalDensity
import app.ui.composed.noRippleClickable
import app.files.DialogUtils
import app.files.KvStore
import app.admin.ui.AppTopBar

/**
 * A yellow tip row asking the user to define another avatar and nickname. Only the GO label reacts
 * to taps and calls onClick; the icon and text ignore them.
 */
@Composable
fun RedefineProfileBanner(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Modifiers apply in order. The first padding is a margin outside the rounded background, and
    // the second is padding inside it around the content.
    Row(
        modifier = modifier
            .padding(start = 15.dp, top = 6.dp, end = 15.dp, bottom = 2.dp)
            .background(Color(0xFFFFF0CF), RoundedCornerShape(10.dp))
            .padding(start = 8.dp, top = 8.5.dp, end = 10.dp, bottom = 8.5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(R.mipmap.party_edit_profile_pre), contentDescription = "")
        // weight(1f) lets the message take all width the icon and GO label leave, so GO stays
        // pinned to the end and long text wraps instead of pushing it off.
        Text(
            text = "Redefine another set of avatars and nicknames to explore and voice chatting",
            modifier = Modifier
                .padding(start = 3.5.dp, end = 8.dp)
                .weight(1f),
            color = Color(0xFFFDB004),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        // The click modifier follows background and padding, so its area is the label's own bounds
        // inside the pill's padding.
        Text(
            text = "GO",
            modifier = Modifier
                .background(Color(0xFFFDB004), RoundedCornerShape(3.5.dp))
                .padding(start = 7.5.dp, top = 1.dp, end = 7.5.dp, bottom = 1.dp)
                .noRippleClickable { onClick() },
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}

/**
 * Shows the model's recommended room as a 200dp card that can only be dragged upward. Dragging it
 * 32dp up calls closeRecommend. "Enter now" logs a click with the room_id, routes to /party/room,
 * then calls closeRecommend too. Nothing is drawn when the model, its LiveData or its current
 * value is null.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RecommendRoomCard(
    model: PartyHomeModel?
) {
    val context = LocalContext.current
    // observeAsState without an initial value yields a nullable state that holds null until the
    // LiveData has emitted.
    val recommend = model?.recommendedRoom?.observeAsState()

    // The remember calls below sit after this return, so they only exist while a recommendation is
    // present. A recommendation that appears again starts with offsetY back at 0.
    if (recommend?.value == null) return

    val interactionSource = remember { MutableInteractionSource() }
    // Vertical drag offset in pixels; the drag handler keeps it at 0 or below.
    val offsetY = remember { mutableStateOf(0) }
    // A negative pixel threshold. For example, at density 3.0, 32dp rounds to 96px, so the card
    // closes once offsetY reaches -96 or less.
    val dismissOffset = -with(LocalDensity.current) { 32.dp.roundToPx() }

    Box(
        modifier = Modifier
            .padding(top = 32.dp)
            .fillMaxWidth()
            .draggable(
                state = rememberDraggableState { delta ->
                    val next = offsetY.value + delta.toInt()
                    // The card may only be dragged upwards
                    if (next > 0) {
                        // A downward delta that would move the card below its resting place is
                        // clamped back to 0.
                        offsetY.value = 0
                    } else {
                        offsetY.value = next
                    }
                    // Example at density 3.0: offsetY -90 plus delta -10 gives -100, which is at
                    // or below -96, so closeRecommend is called. Further upward deltas call it
                    // again while the card is still composed.
                    if (offsetY.value <= dismissOffset) {
                        model?.closeRecommend()
                    }
                },
                orientation = Orientation.Vertical,
                interactionSource = interactionSource
            )
            .layout { measurable, constraints ->
                val placeable = measurable.measure(
                    Constraints(
                        minWidth = constraints.minWidth.coerceAtLeast(0),
                        maxWidth = constraints.maxWidth.coerceAtLeast(constraints.minWidth),
                        minHeight = constraints.minHeight.coerceAtLeast(0),
                        maxHeight = constraints.maxHeight.coerceAtLeast(constraints.minHeight)
                    )
                )
                // Shift the card by the current drag offset
                layout(placeable.width, placeable.height) {
                    // The reported size stays the measured size, so the drag only moves where the
                    // card is drawn and its 200dp slot does not change. The measure step passes
                    // the incoming constraints through, coerced only so each max is at least its
                    // min.
                    placeable.placeRelative(0, offsetY.value)
                }
            }
            .height(200.dp)
    ) {
        // FillBounds stretches the background image to the card's exact box, ignoring its aspect
        // ratio.
        Image(
            painter = painterResource(R.drawable.party_list_popup_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.padding(start = 27.dp, top = 17.dp, end = 27.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box {
                    Box(
                        modifier = Modifier
                            .size(51.dp)
                            .background(Color.White, CircleShape)
                    ) {
                        // A 50dp circular avatar sits 0.5dp down inside a 51dp white circle, which
                        // leaves a thin white rim showing around it.
                        GlideImage(
                            model = avatarUrl(recommend.value!!.avatar_url),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 0.5.dp)
                                .align(Alignment.TopCenter)
                                .size(50.dp)
                                .clip(CircleShape),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // Gender badge: gender 0 uses pink with the girl icon, and any other value,
                    // including null, uses blue with the boy icon. The 37dp top padding plus
                    // BottomCenter alignment make it overlap the avatar's lower edge.
                    Row(
                        modifier = Modifier
                            .padding(top = 37.dp)
                            .background(
                                if (recommend.value?.gender == 0) Color(0xFFFF86B5) else Color(0xFF68B3FF),
                                RoundedCornerShape(10.dp)
                            )
                            .padding(start = 3.dp, top = 2.dp, end = 3.dp, bottom = 2.dp)
                            .align(Alignment.BottomCenter),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(
                                if (recommend.value?.gender == 0) R.mipmap.party_girl_icon_lite
                                else R.mipmap.party_boy_icon_lite
                            ),
                            contentDescription = "",
                            modifier = Modifier.size(10.dp)
                        )
                        // A missing age shows as empty text rather than "null".
                        Text(
                            text = recommend.value?.age?.toString() ?: "",
                            modifier = Modifier.padding(start = 2.dp),
                            color = Color.White,
                            fontSize = 9.sp
                        )
                    }
                }
                Column {
                    Row(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The nickname is capped at 124dp on one line with an ellipsis, so a long
                        // name cannot crowd out the tag and user count.
                        Text(
                            text = recommend.value!!.nickname,
                            modifier = Modifier
                                .padding(end = 6.5.dp)
                                .widthIn(0.dp, 124.dp),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Column(
                            modifier = Modifier
                                .padding(end = 21.5.dp)
                                .border(0.5.dp, Color(0x96FFFFFF), RoundedCornerShape(9.dp))
                                .background(Color.Transparent, RoundedCornerShape(9.dp)),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // rec_type is drawn as a small tag with a translucent white outline
                            // and a transparent fill.
                            Text(
                                text = recommend.value!!.rec_type,
                                modifier = Modifier.padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp),
                                color = Color.White,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                        // The weighted spacer pushes the play icon and user count to the end of
                        // the row.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.drawable.party_list_popup_play),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .size(12.dp),
                            contentScale = ContentScale.Crop
                        )
                        // The room's user count, shown next to the play icon.
                        Text(
                            text = recommend.value!!.room_users_num.toString(),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Text(
                        text = "invite you join the room",
                        modifier = Modifier.padding(start = 12.dp, top = 4.dp),
                        color = Color(0x96FFFFFF),
                        fontSize = 13.sp
                    )
                }
            }
            // A missing room name renders as empty text, which keeps the card layout stable.
            Text(
                text = recommend.value?.room_name ?: "",
                modifier = Modifier.padding(top = 15.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The click area comes after the vertical padding, so only the gradient pill responds
            // to taps. The order is: track the event, navigate, then close the recommendation.
            Column(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 32.dp)
                    .noRippleClickable {
                        // room_id is logged as 0 when the recommendation has none.
                        EventBuilder("click").setPageElement("explore_invite_enter_party")
                            .putLong(recommend.value?.room_id ?: 0L, "room_id").track()
                        // The route gets the room id as a string, or an empty string when it is
                        // missing, and tags the source as the explore invite popup.
                        RouteUri.buildUri("/party/room")
                            .putExtra("id", recommend.value?.room_id?.toString() ?: "")
                            .putExtra("source", "explore_invite_popup")
                            .start(context)
                        // The same call the drag-to-dismiss path makes.
                        model?.closeRecommend()
                    }
                    .background(
                        Brush.verticalGradient(listOf(Color(0xFFFFFFFF), Color(0xFFD7B0FF))),
                        RoundedCornerShape(28.dp)
                    )
                    .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Enter now",
                    modifier = Modifier
                        .padding(start = 29.dp, top = 13.dp, end = 29.dp, bottom = 13.dp),
                    color = Color(0xFF341570),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

/**
 * Draws a top gradient, then the header, tab row and two-page pager in a column. RecommendRoomCard
 * is drawn last so it overlays the list. Tab clicks animate the pager, and locateMineTab turning
 * true snaps it to page 0. pageShownAt records when the current page became visible. It is set on
 * ON_RESUME and on each currentPage change while resumed, and it is shared with
 * PartyHomeLifecycleObserver.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PartyListRoomScreen(viewModel: PartyHomeModel? = null) {
    val model = viewModel
    val scope = rememberCoroutineScope()
    // Two pages, starting at index 1. With PartyTabRow's default tabs, that is "Recommend"; index
    // 0 is "Mine".
    val pagerState = rememberPagerState(initialPage = 1) { 2 }
    // Epoch milliseconds of the last resume or page change; 0 until the first one.
    val pageShownAt = remember { mutableLongStateOf(0L) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Falls back to a remembered false state when there is no model, so the effect below can
    // always read a value.
    val locateMineTab = model?.locateMineTab?.observeAsState(false) ?: remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F8))
    ) {
        // A 186dp translucent gradient behind the header. It is drawn before the column so the
        // header content paints over it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(186.dp)
                .background(Brush.verticalGradient(listOf(Color(0x5EFFECA9), Color(0x00FFF0BD))))
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            PartyHeaderSection(model)
            // The launched scroll runs in the composition's scope, so it is cancelled if the
            // screen leaves composition mid-animation.
            PartyTabRow(
                modifier = Modifier.padding(start = 15.dp, top = 10.dp, bottom = 10.dp),
                pagerState = pagerState,
                onTabSelected = { index ->
                    scope.launch { pagerState.animateScrollToPage(index) }
                }
            )
            if (pagerState.pageCount > 0) {
                // weight(1f) gives the pager all height left below the header and tabs.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) { page ->
                    runCatching {
                        // An exception thrown while roomList runs for this page is caught and sent
                        // to ErrorLogger with its message and the screen name, instead of
                        // propagating.
                        roomList(page, model)
                    }.exceptionOrNull()?.let { error ->
                        ErrorLogger.log("\u9875\u9762\u6e32\u67d3\u5f02\u5e38 ", error.message, "PartyListRoomScreen")
                    }
                }
            }
        }
        // Declared after the column so the card is drawn on top of the list.
        RecommendRoomCard(model)
    }

    // Keyed on the value, so this reruns only when it changes. Staying true does not jump again;
    // it must go false and then true. scrollToPage jumps without animation.
    LaunchedEffect(locateMineTab.value) {
        if (locateMineTab.value) pagerState.scrollToPage(0)
    }

    // Keyed on lifecycleOwner: if the owner changes, both observers are removed from the old
    // lifecycle and added to the new one.
    DisposableEffect(lifecycleOwner) {
        // Marks the current page as shown again whenever the owner resumes.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                pageShownAt.longValue = System.currentTimeMillis()
            }
        }
        // The lifecycle library replays events up to the current state to a newly added observer.
        // If the owner is already resumed, pageShownAt is set here before homeObserver is
        // registered.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Gets the same pageShownAt holder and pager state this screen updates, so both read one
        // timestamp.
        val homeObserver = PartyHomeLifecycleObserver(pagerState, pageShownAt, model)
        lifecycleOwner.lifecycle.addObserver(homeObserver)
        // Removing both observers here keeps them from outliving this composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            lifecycleOwner.lifecycle.removeObserver(homeObserver)
        }
    }

    // repeatOnLifecycle starts the collection each time the owner reaches RESUMED and cancels it
    // when it drops below. snapshotFlow emits the current page on each start and afterwards only
    // on distinct changes. For example, resuming on page 1 sets the timestamp, and then swiping to
    // page 0 sets it again.
    LaunchedEffect(Unit) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            snapshotFlow { pagerState.currentPage }.collect {
                pageShownAt.longValue = System.currentTimeMillis()
            }
        }
    }
}

/** The stand-alone party home (/party/list): the same room list as the explore tab, loaded as it loads it. */
@Composable
fun PartyHomeContent(model: PartyHomeModel) {
    // Keyed on the model instance, so rooms are fetched once per model rather than on every
    // recomposition.
    LaunchedEffect(model) { model.fetchRooms() }
    PartyListRoomScreen(model)
}

/**
 * A horizontal row of tabs whose index matches the pager page. The default labels are "Mine" and
 * "Recommend", and onTabSelected receives the tapped index.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PartyTabRow(
    modifier: Modifier = Modifier,
    pagerState: PagerState? = null,
    tabs: List<String> = listOf("Mine", "Recommend"),
    onTabSelected: (Int) -> Unit = {}
) {
    // The tab content object is rebuilt only when tabs, pager state or callback change; each row
    // item calls it with its index.
    val tabItem = remember(tabs, pagerState, onTabSelected) { PartyTabItemContent(tabs, pagerState, onTabSelected) }
    LazyRow(modifier = modifier) {
        // The tab index is the pager page index; the highlighted tab follows currentPage.
        items(tabs.size) { index -> tabItem(index) }
    }
}

/**
 * A top bar whose title and actions depend on unread. When unread holds 0, it shows "Voice Room"
 * with the own-room entry and the avatar. Otherwise it shows "Messages" with a friends icon. A
 * null unread counts as not 0, so it also gets "Messages".
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PartyEntryIcon(
    model: PartyHomeModel? = null,
    modifier: Modifier = Modifier,
    unread: MutableState<Int>? = null
) {
    val context = LocalContext.current
    // ownRoomStatus defaults to -1, which hides the entry. 0 means the create dialog, and any
    // other non-negative value opens the user's own room.
    val create = model?.ownRoomStatus?.observeAsState(-1)
    val hasUnread = model?.tabBadgeCount?.observeAsState(0)
    // In preview mode a blank UserInfo is used, so previews do not read VirtualUserModel.
    val user = if (LocalInspectionMode.current) {
        remember { mutableStateOf(UserInfo()) }
    } else {
        VirtualUserModel.userInfoLiveData.observeAsState(UserInfo())
    }

    // Example: unread holding 0 gives "Voice Room"; unread holding 3, or no unread at all, gives
    // "Messages".
    val title = if (unread?.value == 0) {
        "Voice Room"
    } else {
        "Messages"
    }

    AppTopBar(title = title, showDivider = false) {
        if (unread?.value == 0) {
            val createValue = create?.value
            // Negative or missing status hides the entry icon entirely.
            if (createValue != null && createValue >= 0) {
                Image(
                    painter = painterResource(
                        if (create?.value == 0) R.mipmap.party_list_home_entry else R.mipmap.party_quick_entry
                    ),
                    contentDescription = "",
                    modifier = Modifier.noRippleClickable {
                        if (create?.value == 0) {
                            DialogUtils.showDialog(context, CreateOrEditDialog())
                        } else {
                            // The room id is read from ownRoomLiveData at click time, not at
                            // composition.
                            RouteUri.buildUri("/party/room")
                                .putExtra("id", model?.ownRoomLiveData?.value?.id)
                                .putExtra("source", "self_room")
                                .start()
                        }
                    }
                )
            }
            Box(modifier = Modifier.padding(start = 15.dp)) {
                GlideImage(
                    model = avatarUrl(user.value.avatar_url),
                    contentDescription = "",
                    modifier = Modifier
                        .size(35.dp)
                        .clip(CircleShape)
                        .noRippleClickable { },
                    contentScale = ContentScale.Crop
                )
                if ((hasUnread?.value ?: 0) > 0) {
                    // A 6dp red dot on the avatar's top-end corner, drawn only while the party
                    // messages have unread ones.
                    Canvas(
                        modifier = Modifier
                            .size(6.dp)
                            .align(Alignment.TopEnd)
                    ) {
                        drawCircle(Color.Red)
                    }
                }
            }
        } else {
            // Shown instead of the room entry and avatar whenever unread is not 0.
            Image(
                painter = painterResource(R.mipmap.party_friends_icon),
                contentDescription = "",
                modifier = Modifier.noRippleClickable { }
            )
        }
    }
}

/**
 * The header row, from start to end: the avatar with an unread dot, a spacer, then the optional
 * first-recharge benefit, banner icon, ranking icon and own-room entry. Each appears only when its
 * state allows. RedefineProfileBanner follows below the row while showEditProfileTip is true. Icon
 * taps open dialogs, a web page or routes, and the banner, ranking and tip taps log click events
 * under page "explore".
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PartyHeaderSection(model: PartyHomeModel?) {
    val context = LocalContext.current
    val create = model?.ownRoomStatus?.observeAsState(-1)
    val showEditProfileTip = model?.showEditProfileTip?.observeAsState(false)
    // rankStatus 1 with a non-empty icon shows the crowned ranking avatar, and 0 shows the plain
    // ranking entry. Any other value, including the -1 default, shows nothing.
    val rankStatus = VirtualUserModel.statusLiveData.observeAsState(-1)
    val rankIcon = VirtualUserModel.nameLiveData.observeAsState("")
    val banners = model?.banners?.observeAsState()
    val user = VirtualUserModel.userInfoLiveData.observeAsState(UserInfo())
    val hasUnread = model?.tabBadgeCount?.observeAsState(0)
    // Falls back to a remembered false state, so no model means no benefit widgets.
    val enableFirstBenefit = model?.showFirstRechargeBenefit?.observeAsState(false) ?: remember { mutableStateOf(false) }
    // The three animatables start at 0, so the benefit label and connector line first appear
    // invisible and zero-width, then grow in.
    val benefitAlpha = remember { Animatable(0f) }
    val benefitWidth = remember { Animatable(0f) }
    val lineWidth = remember { Animatable(0f) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp, end = 15.dp, bottom = 7.dp)
    ) {
        Box(modifier = Modifier.padding(start = 15.dp, top = 10.dp)) {
            GlideImage(
                model = avatarUrl(user.value.avatar_url),
                contentDescription = "",
                modifier = Modifier
                    .size(35.dp)
                    .padding(horizontal = 0.dp, vertical = 0.dp)
                    .clip(CircleShape)
                    .noRippleClickable { },
                contentScale = ContentScale.Crop
            )
            // The same 6dp red dot as in PartyEntryIcon, shown when tabBadgeCount is above 0.
            if ((hasUnread?.value ?: 0) > 0) {
                Canvas(
                    modifier = Modifier
                        .size(6.dp)
                        .align(Alignment.TopEnd)
                ) {
                    drawCircle(Color.Red)
                }
            }
        }
        // Pushes every following icon to the end of the row.
        Spacer(modifier = Modifier.weight(1f))

        if (enableFirstBenefit.value) {
            Row(
                modifier = Modifier.padding(top = 8.dp, end = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The width animates in dp through benefitWidth, and the alpha through
                // benefitAlpha, so the label widens and fades in.
                Box(
                    modifier = Modifier
                        .background(Color(0xFFF25555), RoundedCornerShape(4.dp))
                        .size(benefitWidth.value.dp, 17.dp)
                        .alpha(benefitAlpha.value),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "First benefit",
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                // A short red connector between the label and the gift icon, whose width animates
                // from 0 to 12dp.
                Box(
                    modifier = Modifier
                        .padding(end = 3.dp)
                        .width(lineWidth.value.dp)
                        .height(7.dp)
                ) {
                    Canvas(modifier = Modifier.fillMaxSize()) {
                        drawRect(Color(0xFFF25555))
                    }
                }
                Image(
                    painter = painterResource(R.mipmap.icon_first_benefit),
                    contentDescription = "",
                    modifier = Modifier
                        .size(32.dp)
                        .noRippleClickable {
                            // The dialog receives "explore" as its source argument.
                            val fragment = FirstBenefitDialogFragment()
                            val bundle = Bundle()
                            bundle.putString("source", "explore")
                            fragment.arguments = bundle
                            DialogUtils.showDialog(context, fragment)
                        },
                    contentScale = ContentScale.Crop
                )
            }
            // Runs each time the benefit block enters composition. Each animateTo suspends until
            // it finishes, so the line reaches 12dp first, then the label reaches 72dp, then it
            // fades in. The animatables are remembered outside this block, so on re-entry they are
            // already at their targets and the calls return at once.
            LaunchedEffect(Unit) {
                lineWidth.animateTo(12f)
                benefitWidth.animateTo(72f)
                benefitAlpha.animateTo(1f)
            }
        }

        // banners is null when there is no model, which hides the banner icon.
        if (banners != null) {
            val bannerList = banners.value
            // A null or empty list also hides it.
            if (!bannerList.isNullOrEmpty()) {
                Box(modifier = Modifier.padding(top = 8.dp, end = 15.dp)) {
                    Image(
                        painter = painterResource(R.mipmap.party_list_activity_banner),
                        contentDescription = "",
                        modifier = Modifier
                            .size(32.dp)
                            .noRippleClickable {
                                // model is non-null here because banners was read from it. Banners
                                // are marked seen before the dialog opens.
                                model!!.markBannersSeen(banners.value)
                                val event = EventBuilder("click")
                                event.setPageName("explore")
                                event.setPageElement("event_icon")
                                event.track()
                                val dialog = BannerDialogFragment()
                                dialog.banners = banners.value
                                DialogUtils.showDialog(context, dialog)
                            },
                        contentScale = ContentScale.Crop
                    )
                    // The red dot appears while at least one banner still has not_seen set.
                    val unseenBanner = banners.value?.firstOrNull { it.not_seen }
                    if (unseenBanner != null) {
                        Surface(
                            modifier = Modifier
                                .size(6.dp)
                                .clip(CircleShape)
                                .align(Alignment.TopEnd),
                            color = Color(0xFFF25555)
                        ) {}
                    }
                }
            }
        }

        // The icon string is non-empty here, so it can be unwrapped for avatarUrl.
        if (rankStatus.value == 1 && !rankIcon.value.isNullOrEmpty()) {
            Box(modifier = Modifier.padding(top = 2.dp, end = 10.dp)) {
                GlideImage(
                    model = avatarUrl(rankIcon.value!!),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 8.5.dp, end = 4.5.dp)
                        .size(27.dp)
                        .clip(CircleShape)
                        .noRippleClickable {
                            // Opens the ranking web page in BasicWebActivity.
                            BasicWebActivity.open(
                                context,
                                "https://h5.app.example/ranking-list/index.html?immersion=1&first=Stars&second=Yesterday"
                            )
                            // Setting the observed status to 0 makes this header switch to the
                            // plain ranking entry. The day of the click is stored as a yyyy-MM-dd
                            // string, formatted with the default locale and time zone.
                            VirtualUserModel.statusLiveData.value = 0
                            KvStore.putScopedString(
                                "click_rank_day",
                                SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                            )
                            val event = EventBuilder("click")
                            event.setPageName("explore")
                            event.setPageElement("ranking_icon")
                            event.track()
                        },
                    contentScale = ContentScale.Crop
                )
                Image(
                    painter = painterResource(R.mipmap.party_ranking_top_one_king),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.TopEnd)
                )
            }
        } else if (rankStatus.value == 0) {
            // This path opens the same page and logs the same event, but leaves the status and
            // stored day as they are.
            Image(
                painter = painterResource(R.mipmap.party_ranking_enter),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 10.dp, end = 10.dp)
                    .noRippleClickable {
                        BasicWebActivity.open(
                            context,
                            "https://h5.app.example/ranking-list/index.html?immersion=1&first=Stars&second=Yesterday"
                        )
                        val event = EventBuilder("click")
                        event.setPageName("explore")
                        event.setPageElement("ranking_icon")
                        event.track()
                    }
            )
        }

        // Same rule as in PartyEntryIcon: -1 or a missing model hides it, 0 opens the create
        // dialog, and higher values open the own room.
        if ((create?.value ?: -1) >= 0) {
            Image(
                painter = painterResource(
                    if (create?.value == 0) R.mipmap.party_list_home_entry else R.mipmap.party_quick_entry
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 10.dp)
                    .noRippleClickable {
                        if (create?.value == 0) {
                            DialogUtils.showDialog(context, CreateOrEditDialog())
                        } else {
                            RouteUri.buildUri("/party/room")
                                .putExtra("id", model?.ownRoomLiveData?.value?.id)
                                .putExtra("source", "self_room")
                                .start()
                        }
                    }
            )
        }
    }

    // Drawn below the header row and only while the tip flag is true.
    if (showEditProfileTip?.value == true) {
        RedefineProfileBanner(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                context.startActivity(Intent(context, PartyEditProfileActivity::class.java))
                if (model != null) {
                    // Hides the tip at once and stores that it was clicked; both happen only with
                    // a model. The click event is logged either way.
                    model.showEditProfileTip.value = false
                    KvStore.putScopedBoolean("click_edit_profile_tip", true)
                }
                val event = EventBuilder("click")
                event.setPageName("explore")
                event.setPageElement("redefine_banner")
                event.track()
            }
        )
    }
}

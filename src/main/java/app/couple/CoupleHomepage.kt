/*
 * Draws a couple's home page in Compose, fed by a CoupleHomeInfo that CoupleHomeScreen observes
 * from CoupleViewModel and reloads on start and on each resume. The screen picks one of two
 * bodies: when both users are present it shows the days-together banner, the paired avatars with
 * the worn ring, the love value, a ring grid and a gift list. When either user is missing it shows
 * a single-user layout with recommended users or a Confess button. The other composables draw one
 * part each and get their data as plain arguments. isCurrentUserInvolved and isCoupleIncomplete
 * compare the data with VirtualUserModel's logged-in user and decide which parts appear.
 */
package app.couple

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.admin.ui.AppTopBar
import app.admin.ui.GenderBadge
import app.camera.avatarUrl
import app.camera.fullImageUrl
import app.couple.viewmodel.CoupleViewModel
import app.files.DateFormats
import app.files.DialogUtils
import app.gift.ui.PartyGiftDialogFragment
import app.login2.VirtualUserModel
import app.party.PartyAvatarImage
import app.profile.ui.TopBarWithBack
import app.route.RouteUri
import app.ntp.TimeUtils
import app.ui.composed.ClickModifierUtils
import app.ui.theme.ThemeColors
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.couple.entity.ConfessUserInfo
import com.zenretix.nearby.party.couple.entity.CoupleHomeInfo
import com.zenretix.nearby.party.couple.entity.GiftWallBean
import com.zenretix.nearby.party.couple.entity.RingWallBean
import java.util.Date

/**
 * Stacks, from bottom to top, a fixed background, a vertically scrolling content column, a
 * transparent top bar, a solid top bar that appears once scrolled, and an optional bottom action
 * bar. The outer Box draws its children in call order, so each later child covers the earlier
 * ones. source and isSingleView are only passed through to getCoupleHomeInfo and used to choose
 * the top-right icon and whether the bottom bar shows.
 */
@Composable
fun CoupleHomeScreen(
    viewModel: CoupleViewModel? = null,
    source: String = "",
    isSingleView: Boolean = false
) {
    // With a view model, the LiveData is observed and starts from an empty CoupleHomeInfo until
    // the first value arrives. Without one, a remembered local state holding a default
    // CoupleHomeInfo takes its place, so the screen can still compose, for example in a preview.
    // Either way, coupleHomeInfo.value is read everywhere below, and each new value recomposes the
    // whole screen.
    val coupleHomeInfo = viewModel?.coupleHomeInfo?.observeAsState(CoupleHomeInfo())
        ?: remember { mutableStateOf(CoupleHomeInfo()) }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scrollState = rememberScrollState()
    // Holds a copy of the scroll position in pixels, written by the snapshotFlow collector at the
    // end of this function. It is read only to decide whether the solid top bar is shown.
    val scrollOffset = remember { mutableIntStateOf(0) }

    // Children of this Box are drawn in order, so the top bars and the bottom bar that come after
    // the scrolling Box stay above the content and do not scroll with it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Called outside the scrolling Box, so the background layers stay fixed while the content
        // moves over them.
        CoupleBackground()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // The 92dp top padding lets the first content start below the overlaid top bar. The
            // 105dp bottom padding, used when the current user is one of the pair, keeps the last
            // card clear of the bar that SendRingAndGiftBar draws over the bottom of the screen.
            Column(
                modifier = Modifier
                    .padding(
                        top = 92.dp,
                        bottom = if (isCurrentUserInvolved(coupleHomeInfo.value)) 105.dp else 10.dp
                    )
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This branch is the full couple layout and runs only when both users are present.
                // The else branch further down handles a missing partner.
                if (!isCoupleIncomplete(coupleHomeInfo.value)) {
                    // form_at is in seconds, so it is scaled to milliseconds. It is compared with
                    // the NTP-corrected TimeUtils clock rather than the device clock.
                    val days = DateFormats.daysBetween(
                        Date((coupleHomeInfo.value.form_at ?: 0L) * 1000L),
                        Date(TimeUtils.currentTimeMillis())
                    )
                    // Example: if form_at is 1700000000 seconds and the corrected clock is 10 days
                    // later, daysBetween receives the two Dates and the banner reads "for 10
                    // days". A null form_at becomes 0, which is the epoch.
                    Box(modifier = Modifier) {
                        Image(
                            painter = painterResource(R.drawable.couple_homepage_top_view_bg),
                            contentDescription = ""
                        )
                        // A result below 1, such as on the day the couple forms, shows the "just
                        // now" wording instead of "0 days".
                        Text(
                            text = if (days < 1) "We've been together just now"
                            else "We've been together for $days days now",
                            modifier = Modifier.align(Alignment.Center),
                            color = Color(0xFFFFFFFF),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                    // Shows both avatars, the worn ring between them and both nicknames. Its
                    // layout uses fixed offsets inside a 240dp wide box.
                    CoupleInfoHeader(coupleHomeInfo.value, modifier = Modifier.padding(top = 26.dp))
                    // The love value pill. It has a white border and a white-to-pink gradient
                    // clipped to a 23dp radius, so the border, background and clip must all use
                    // the same shape.
                    Row(
                        modifier = Modifier
                            .padding(top = 13.dp)
                            .border(1.dp, Color(0xFFFFFFFF), RoundedCornerShape(23.dp))
                            .background(
                                Brush.horizontalGradient(listOf(Color(0xFFFFFFFF), Color(0xFFFFE5E5))),
                                RoundedCornerShape(23.dp)
                            )
                            .clip(RoundedCornerShape(23.dp))
                            .padding(start = 7.dp, end = 7.dp)
                            .align(Alignment.CenterHorizontally)
                            .height(23.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.couple_homepage_lover_val_icon),
                            contentDescription = ""
                        )
                        Text(
                            text = "${coupleHomeInfo.value.love_val}Love",
                            modifier = Modifier.padding(start = 2.dp),
                            color = Color(0xFFFF749E),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                    }
                    // The ring grid below sits inside this scrolling column, so it needs a finite
                    // height. A lazy grid measured with an unbounded height inside verticalScroll
                    // throws, so the height is computed and the grid's own scrolling is off.
                    // Example: 5 rings give 5/4+1 = 2 rows and 15 + 2*80 = 175dp, 3 rings give 1
                    // row and 95dp, and 0 rings also give 95dp.
                    Column(
                        modifier = Modifier
                            .padding(start = 15.dp, top = 21.dp, end = 15.dp)
                            .fillMaxWidth()
                            .background(Color(0xFFFFFFFF), RoundedCornerShape(15.dp))
                            .clip(RoundedCornerShape(15.dp))
                            .padding(start = 15.dp, top = 11.dp, end = 15.dp, bottom = 11.dp)
                            .align(Alignment.CenterHorizontally),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                painter = painterResource(R.drawable.couple_homepage_ring_wall_pre),
                                contentDescription = ""
                            )
                            Text(
                                text = "Ring Wall",
                                modifier = Modifier.padding(start = 2.dp, end = 2.dp),
                                color = Color(0xFFFF749E),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            Image(
                                painter = painterResource(R.drawable.couple_homepage_ring_wall_after),
                                contentDescription = ""
                            )
                        }
                        // Four rings per row, each row 80dp high
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(4),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height((15 + (coupleHomeInfo.value.ring_wall.size / 4 + 1) * 80).dp)
                                .padding(top = 15.dp),
                            state = LazyGridState(0),
                            verticalArrangement = Arrangement.spacedBy(15.dp),
                            horizontalArrangement = Arrangement.spacedBy(15.dp),
                            userScrollEnabled = false
                        ) {
                            val ringWall = coupleHomeInfo.value.ring_wall
                            // The index of the ring whose ring_key equals the worn ring's
                            // unique_key. It is -1 when no ring wall entry matches, including when
                            // wear_ring is null, and then no item index equals it.
                            val wearIndex = ringWall.indexOfFirst {
                                it.ring_key == coupleHomeInfo.value.wear_ring?.unique_key
                            }
                            // Each item gets its position and wearIndex, so RingWallItem can mark
                            // the worn ring itself. The worn marker is enabled only for a viewer
                            // who is part of the couple. OpenRingDetailAction is built once per
                            // item with the shared state holder, not a snapshot, so the action can
                            // read the latest value.
                            itemsIndexed(ringWall) { index, ring ->
                                RingWallItem(ring, index, wearIndex, isCurrentUserInvolved(coupleHomeInfo.value), OpenRingDetailAction(context, ring, coupleHomeInfo, wearIndex, index))
                            }
                        }
                    }
                    // The gift record card. Unlike the ring card it has no bottom padding here,
                    // because the list and the empty state below each add their own.
                    Column(
                        modifier = Modifier
                            .padding(start = 15.dp, top = 21.dp, end = 15.dp)
                            .fillMaxWidth()
                            .background(Color(0xFFFFFFFF), RoundedCornerShape(15.dp))
                            .clip(RoundedCornerShape(15.dp))
                            .padding(top = 11.dp)
                            .align(Alignment.CenterHorizontally),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                painter = painterResource(R.drawable.couple_homepage_ring_wall_pre),
                                contentDescription = ""
                            )
                            Text(
                                text = "Gift record",
                                modifier = Modifier.padding(start = 2.dp, end = 2.dp),
                                color = Color(0xFFFF749E),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            Image(
                                painter = painterResource(R.drawable.couple_homepage_ring_wall_after),
                                contentDescription = ""
                            )
                        }
                        val giftWall = coupleHomeInfo.value.gift_wall
                        // A null gift_wall and an empty one both lead to the "All empty"
                        // placeholder.
                        if (!giftWall.isNullOrEmpty()) {
                            // Each GiftWallItem row is 82dp high, so the list height is size*82,
                            // for example 3 gifts give 246dp. The fixed height and disabled
                            // scrolling have the same cause as the ring grid: a lazy list cannot
                            // measure with unbounded height inside the outer verticalScroll.
                            LazyColumn(
                                modifier = Modifier
                                    .padding(top = 15.dp, bottom = 11.dp)
                                    .fillMaxWidth()
                                    .height((giftWall.size * 82).dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                userScrollEnabled = false
                            ) {
                                items(giftWall) { gift ->
                                    GiftWallItem(gift)
                                }
                            }
                        } else {
                            Image(
                                painter = painterResource(R.drawable.couple_homepage_gift_wall_empty),
                                contentDescription = "",
                                modifier = Modifier.padding(top = 25.dp)
                            )
                            Text(
                                text = "All empty",
                                modifier = Modifier.padding(top = 7.dp, bottom = 25.dp),
                                color = ThemeColors.Secondary,
                                fontSize = 15.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                } else {
                    // The incomplete layout shows only the paired-avatar row, without the ring and
                    // names header used above.
                    CoupleAvatarsRow(coupleHomeInfo.value, modifier = Modifier.padding(top = 85.dp))
                    Column(
                        modifier = Modifier
                            .padding(start = 15.dp, top = 60.dp, end = 15.dp)
                            .fillMaxWidth()
                            .background(Color(0xFFFFFFFF), RoundedCornerShape(15.dp))
                            .clip(RoundedCornerShape(15.dp))
                            .align(Alignment.CenterHorizontally),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A member of this incomplete couple sees a prompt and recommended users
                        // to confess to. Anyone else sees the Confess button aimed at the single
                        // user.
                        if (isCurrentUserInvolved(coupleHomeInfo.value)) {
                            Row(
                                modifier = Modifier
                                    .padding(start = 15.dp, top = 12.dp, end = 15.dp)
                                    .fillMaxWidth()
                                    .height(46.dp)
                                    .background(Color(0xFFFFE6ED), RoundedCornerShape(7.dp))
                                    .clip(RoundedCornerShape(7.dp)),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.couple_homepage_single_pre),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(start = 11.dp)
                                        .height(31.dp)
                                        .width(24.dp)
                                )
                                Text(
                                    text = "You are still single, confess your feelings to the person you like quickly",
                                    modifier = Modifier
                                        .padding(start = 2.5.dp, end = 2.5.dp)
                                        .weight(1f),
                                    color = ThemeColors.Secondary,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center
                                )
                                Image(
                                    painter = painterResource(R.drawable.couple_homepage_single_after),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(end = 11.dp)
                                        .height(31.dp)
                                        .width(24.dp)
                                )
                            }
                            val recommendUsers = coupleHomeInfo.value.recommend_user_list
                            // As with the gift list, null and empty both show the placeholder. Its
                            // large top and bottom paddings keep the white card tall even without
                            // users.
                            if (!recommendUsers.isNullOrEmpty()) {
                                // ConfessUserCard rows are 65dp high, so the list height is
                                // size*65. Example: 4 users give 260dp.
                                LazyColumn(
                                    modifier = Modifier
                                        .padding(top = 15.dp, bottom = 11.dp)
                                        .fillMaxWidth()
                                        .height((recommendUsers.size * 65).dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    userScrollEnabled = false
                                ) {
                                    items(recommendUsers) { user ->
                                        ConfessUserCard(user)
                                    }
                                }
                            } else {
                                Image(
                                    painter = painterResource(R.drawable.couple_homepage_gift_wall_empty),
                                    contentDescription = "",
                                    modifier = Modifier.padding(top = 150.dp)
                                )
                                Text(
                                    text = "All empty",
                                    modifier = Modifier.padding(top = 7.dp, bottom = 197.dp),
                                    color = ThemeColors.Secondary,
                                    fontSize = 15.sp,
                                    textAlign = TextAlign.Center
                                )
                            }
                        } else {
                            // Reached when the viewer is neither user in the data, so the page
                            // belongs to someone else.
                            Image(
                                painter = painterResource(R.drawable.couple_homepage_other),
                                contentDescription = "",
                                modifier = Modifier.padding(top = 128.dp)
                            )
                            Text(
                                text = "I am still single, please confess your feelings to me if you like me",
                                modifier = Modifier
                                    .padding(top = 30.dp)
                                    .width(204.dp),
                                color = ThemeColors.Secondary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center
                            )
                            Box(
                                modifier = ClickModifierUtils.click(
                                    Modifier
                                        .padding(top = 23.5.dp, bottom = 180.dp)
                                        .width(150.dp)
                                        .height(54.dp)
                                ) {
                                    // Aims the confession at from_user_info when present and
                                    // otherwise at other_user_info. In this branch at least one of
                                    // them is null, so this picks whichever user exists.
                                    val target = coupleHomeInfo.value.from_user_info
                                        ?: coupleHomeInfo.value.other_user_info
                                    // Opens the gift dialog with target, source and type
                                    // arguments. The same three keys are used by ConfessUserCard
                                    // and SendRingAndGiftBar, and the dialog reads its setup only
                                    // from this bundle.
                                    PartyGiftDialogFragment().also { fragment ->
                                        fragment.setArguments(
                                            bundleOf(
                                                "target" to target,
                                                "source" to "couple_homepage",
                                                "type" to 2
                                            )
                                        )
                                        DialogUtils.showDialog(context, fragment)
                                    }
                                }.background(ThemeColors.Accent, RoundedCornerShape(28.dp))
                            ) {
                                Text(
                                    text = "Confess",
                                    modifier = Modifier.align(Alignment.Center),
                                    color = ThemeColors.Secondary,
                                    fontSize = 19.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            }
                        }
                    }
                }
            }
        }
        // The transparent bar is always composed. Once the page scrolls past 10px, the solid bar
        // below is drawn on top of it.
        TopBarWithBack(title = "Couple home") {
            // Invokes the function value returned by OpenCoupleRankingAction(context) on each
            // click. The result is rebuilt per click from the current context.
            Image(
                painter = painterResource(R.mipmap.couple_homepage_lover_rank),
                contentDescription = "",
                modifier = ClickModifierUtils.click(
                    Modifier
                        .padding(end = 15.dp)
                        .size(24.dp)
                ) { OpenCoupleRankingAction(context)() }
            )
            // Only a member of the couple on the full view gets the "more" icon. Everyone else,
            // and single view, gets the other icon. Both icons call OnCoupleActionClick with the
            // same state holder and isSingleView, so that call receives the same inputs that chose
            // the icon.
            Image(
                painter = painterResource(
                    if (isCurrentUserInvolved(coupleHomeInfo.value) && !isSingleView) R.mipmap.couple_homepage_more
                    else R.mipmap.couple_homepage_lover_qa
                ),
                contentDescription = "",
                modifier = ClickModifierUtils.click(Modifier.size(24.dp)) { OnCoupleActionClick(coupleHomeInfo, isSingleView, context)() }
            )
        }
        // Solid bar shown once the content has been scrolled
        if (scrollOffset.intValue > 10) {
            // Reuses the same icons on a white background, tinted black so they stay visible, and
            // with the same click actions as the transparent bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppTopBar(title = "Couple home") {
                    Image(
                        painter = painterResource(R.mipmap.couple_homepage_lover_rank),
                        contentDescription = "",
                        modifier = ClickModifierUtils.click(
                            Modifier
                                .padding(end = 15.dp)
                                .size(24.dp)
                        ) { OpenCouplesRankingAction(context)() },
                        colorFilter = ColorFilter.tint(Color.Black)
                    )
                    Image(
                        painter = painterResource(
                            if (isCurrentUserInvolved(coupleHomeInfo.value) && !isSingleView) R.mipmap.couple_homepage_more
                            else R.mipmap.couple_homepage_lover_qa
                        ),
                        contentDescription = "",
                        modifier = ClickModifierUtils.click(Modifier.size(24.dp)) { OnCoupleActionClick(coupleHomeInfo, isSingleView, context)() },
                        colorFilter = ColorFilter.tint(Color.Black)
                    )
                }
            }
        }
        // The ring/gift bar targets the partner of the current user
        val partner = if (isCurrentUserInvolved(coupleHomeInfo.value) && !isSingleView) {
            // Example: if the viewer is from_user_info, the partner is other_user_info. If the
            // viewer is other_user_info, the partner falls to from_user_info. If from_user_info is
            // null, the else branch yields that null, so no bar is shown.
            val fromUser = coupleHomeInfo.value.from_user_info
            if (fromUser != null && VirtualUserModel.getUserInfo().user_id == fromUser.user_id) {
                coupleHomeInfo.value.other_user_info
            } else {
                coupleHomeInfo.value.from_user_info
            }
        } else {
            null
        }
        // The bar is composed only for a member of the couple outside single view, and only with a
        // resolved partner. It is drawn last, so it stays above the scrolling content at the
        // bottom.
        if (partner != null) {
            SendRingAndGiftBar(modifier = Modifier.align(Alignment.BottomCenter), userInfo = partner)
        }
    }

    // Refetches on every ON_RESUME, so returning to the screen, for example after sending a ring
    // in another screen, reloads the data. The observer is tied to this lifecycleOwner, and the
    // effect restarts if that owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel?.let { VM ->
                    VM.getCoupleHomeInfo(source, isSingleView)
                }
            }
        }
        // A LifecycleRegistry replays events up to its current state to a newly added observer. If
        // the owner is already resumed, an ON_RESUME arrives right away, in addition to the
        // LaunchedEffect fetch below.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops a screen that has left composition from still
        // triggering fetches.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Runs once when the screen enters composition and issues the first load with the same source
    // and isSingleView as the resume path.
    LaunchedEffect(Unit) {
        viewModel?.getCoupleHomeInfo(source, isSingleView)
    }
    // Copies every scroll change into scrollOffset, which the solid-bar condition above reads.
    LaunchedEffect(scrollState.value) {
        snapshotFlow { scrollState.value }.collect { scrollOffset.intValue = it }
    }
}

/**
 * Emits its layers straight into the caller's Box, so they stack from the top-left and the top
 * paddings place each one on the screen. Order matters: later images are drawn over the pink fill
 * and the first image.
 */
@Composable
fun CoupleBackground() {
    Image(
        painter = painterResource(R.drawable.couple_homepage_activity_bg),
        contentDescription = "",
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
    // An empty Row used only as a pink fill from 480dp down, so the area below the top artwork is
    // not left blank when the content is taller than the images.
    Row(
        modifier = Modifier
            .padding(top = 480.dp)
            .fillMaxSize()
            .background(Color(0xFFFFBDD0), RectangleShape),
        verticalAlignment = Alignment.Top
    ) {
    }
    // Placed at fixed offsets of 100dp and 271dp from the top. FillWidth scales each image to the
    // screen width and keeps its aspect ratio.
    Image(
        painter = painterResource(R.drawable.couple_homepage_wing_bg),
        contentDescription = "",
        modifier = Modifier
            .padding(top = 100.dp)
            .fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
    Image(
        painter = painterResource(R.drawable.couple_homeage_step_bg),
        contentDescription = "",
        modifier = Modifier
            .padding(top = 271.dp)
            .fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}

/**
 * Used only in the incomplete-couple layout. It shows the from user's avatar and name, the ring
 * icon, and a second avatar slot. The nullable parameter defaults to null, so it can be called
 * without data and then shows empty strings.
 */
@Composable
fun CoupleAvatarsRow(coupleHomeInfo: CoupleHomeInfo? = null, modifier: Modifier = Modifier) {
    val fromUser = coupleHomeInfo?.from_user_info
    // hasFrame comes from the from user alone but sets the size of both avatar slots. With a frame
    // URI each slot is 80dp, otherwise 85dp.
    val hasFrame = fromUser?.frame_uri?.isNotEmpty() == true
    val avatar = fromUser?.avatar_url?.let { avatarUrl(it) } ?: ""
    val frame = fromUser?.frame_uri?.let { fullImageUrl(it) } ?: ""
    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // left
            PartyAvatarImage(
                ClickModifierUtils.click(Modifier.size(if (hasFrame) 80.dp else 85.dp)) {
                    // The null check runs on click, so tapping an empty side does nothing. The
                    // user object itself, not an id, is passed to the "/party/user" route.
                    if (coupleHomeInfo?.from_user_info != null) {
                        RouteUri.buildUri("/party/user").putExtra("info", coupleHomeInfo.from_user_info)
                            .putExtra("source", "voice_mini_profile").start(null)
                    }
                },
                frame,
                avatar
            )
            Image(
                painter = painterResource(R.drawable.couple_homepage_ring_bg),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 2.dp, end = 2.dp)
                    .width(27.dp)
                    .height(23.dp),
                contentScale = ContentScale.FillWidth
            )
            // right
            PartyAvatarImage(
                ClickModifierUtils.click(Modifier.size(if (hasFrame) 80.dp else 85.dp)) {
                    if (coupleHomeInfo?.other_user_info != null) {
                        RouteUri.buildUri("/party/user").putExtra("info", coupleHomeInfo.other_user_info)
                            .putExtra("source", "voice_mini_profile").start(null)
                    }
                },
                "",
                ""
            )
        }
        // The name plate is 95dp wide and the text 85dp, leaving 5dp on each side. One line with
        // ellipsis keeps long nicknames inside the plate.
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .width(95.dp)
                .height(25.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.couple_homepage_name_bg),
                contentDescription = "",
                modifier = Modifier.width(95.dp),
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = fromUser?.nickname ?: "",
                modifier = Modifier
                    .width(85.dp)
                    .align(Alignment.Center),
                color = Color(0xFFFFFFFF),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}

/**
 * Places both avatars, the ring and both name plates at absolute offsets inside a 240dp box. The
 * numbers below are chosen to fit that width, so changing one offset usually means adjusting the
 * others.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CoupleInfoHeader(coupleHomeInfo: CoupleHomeInfo, modifier: Modifier = Modifier) {
    val fromUser = coupleHomeInfo.from_user_info
    val otherUser = coupleHomeInfo.other_user_info
    Box(
        modifier = modifier
            .width(240.dp)
            .wrapContentHeight()
    ) {
        val fromHasFrame = fromUser?.frame_uri?.isNotEmpty() == true
        PartyAvatarImage(
            ClickModifierUtils.click(
                Modifier
                    .padding(top = 10.dp)
                    .size(if (fromHasFrame) 85.dp else 90.dp)
            ) {
                RouteUri.buildUri("/party/user").putExtra("info", coupleHomeInfo.from_user_info)
                    .putExtra("source", "voice_mini_profile").start(null)
            },
            fromUser?.frame_uri?.let { fullImageUrl(it) } ?: "",
            fromUser?.avatar_url?.let { avatarUrl(it) } ?: ""
        )
        val otherHasFrame = otherUser?.frame_uri?.isNotEmpty() == true
        // The offset keeps the right edge on or near the box edge. With a frame, 140+85 = 225dp.
        // Without one, 150+90 = 240dp.
        PartyAvatarImage(
            ClickModifierUtils.click(
                Modifier
                    .padding(start = if (otherHasFrame) 140.dp else 150.dp, top = 10.dp)
                    .size(if (otherHasFrame) 85.dp else 90.dp)
            ) {
                RouteUri.buildUri("/party/user").putExtra("info", coupleHomeInfo.other_user_info)
                    .putExtra("source", "voice_mini_profile").start(null)
            },
            otherUser?.frame_uri?.let { fullImageUrl(it) } ?: "",
            otherUser?.avatar_url?.let { avatarUrl(it) } ?: ""
        )
        // Centred at the top between the avatars. The ring image is 60dp and sits inside a 65dp
        // background, so 2.5dp of the background shows around it.
        Box(
            modifier = Modifier
                .padding(top = 25.dp)
                .size(65.dp)
                .align(Alignment.TopCenter)
        ) {
            Image(
                painter = painterResource(R.drawable.couple_homepage_ring_bg),
                contentDescription = "",
                modifier = Modifier.size(65.dp),
                contentScale = ContentScale.FillWidth
            )
            // Falls back to an empty string model when no ring is worn or the ring has no image
            // URL.
            GlideImage(
                model = coupleHomeInfo.wear_ring?.image_url?.let { fullImageUrl(it) } ?: "",
                contentDescription = "",
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape)
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
        }
        // The two plates start at 10dp and 137dp. With a width of 95dp they end at 105dp and
        // 232dp, so both fit inside the 240dp box, 110dp below the top under the avatars.
        Box(
            modifier = Modifier
                .padding(start = 10.dp, top = 110.dp)
                .width(95.dp)
                .height(25.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.couple_homepage_name_bg),
                contentDescription = "",
                modifier = Modifier.width(95.dp),
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = fromUser?.nickname ?: "",
                modifier = Modifier
                    .width(85.dp)
                    .align(Alignment.Center),
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
        Box(
            modifier = Modifier
                .padding(start = 137.dp, top = 110.dp)
                .width(95.dp)
                .height(25.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.couple_homepage_name_bg),
                contentDescription = "",
                modifier = Modifier.width(95.dp),
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = otherUser?.nickname ?: "",
                modifier = Modifier
                    .width(85.dp)
                    .align(Alignment.Center),
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}

/**
 * One 65dp row for a recommended user. The 65dp height must stay in step with the size*65 list
 * height in CoupleHomeScreen, or the last rows would be cut off or leave gaps.
 */
@Composable
fun ConfessUserCard(info: ConfessUserInfo = ConfessUserInfo(name = "12313213")) {
    // Converts the ConfessUserInfo into the UserInfo the gift dialog takes as its target. Only the
    // id, name, age and avatar are copied.
    val userInfo = UserInfo(
        user_id = info.user_id,
        nickname = info.name,
        age = info.age,
        avatar_url = info.avatar_uri
    )
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .padding(start = 15.dp, end = 15.dp)
            .fillMaxWidth()
            .height(65.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PartyAvatarImage(
            ClickModifierUtils.click(Modifier.size(44.dp)) {
                // The profile route is opened by id string here, unlike the header avatars, which
                // pass a whole UserInfo under "info".
                RouteUri.buildUri("/party/user").putExtra("id", userInfo.user_id.toString())
                    .putExtra("source", "couple_homepage").start(null)
            },
            fullImageUrl(info.frame_uri),
            avatarUrl(info.avatar_uri)
        )
        Row(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = info.name,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .widthIn(max = 85.dp),
                color = ThemeColors.Primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            GenderBadge(Modifier, info.age, info.gender, source = "couple_homepage")
            // The weighted spacer pushes the Confess button to the row's end, whatever the name
            // and badge widths. The name itself is capped at 85dp.
            Spacer(modifier = Modifier.weight(1f))
            // The same dialog arguments as the single-user Confess button, aimed at this
            // recommended user.
            Box(
                modifier = ClickModifierUtils.click(
                    Modifier
                        .width(65.dp)
                        .height(24.dp)
                        .background(Color(0xFFFDC604), RoundedCornerShape(12.5.dp))
                ) {
                    PartyGiftDialogFragment().also { fragment ->
                        fragment.setArguments(
                            bundleOf(
                                "target" to userInfo,
                                "source" to "couple_homepage",
                                "type" to 2
                            )
                        )
                        DialogUtils.showDialog(context, fragment)
                    }
                }
            ) {
                Text(
                    text = "Confess",
                    modifier = Modifier.align(Alignment.Center),
                    color = ThemeColors.Primary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Draws one 65dp ring tile. The worn marker appears only when selectedFlag is true and index
 * equals selected. Example: wearIndex 2 marks the third tile. With the defaults, index -1 and
 * selected 0 never match, so no marker shows.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RingWallItem(
    item: RingWallBean,
    index: Int = -1,
    selected: Int = 0,
    selectedFlag: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // The click handler wraps the sized modifier before the background is added. With a null
    // onClick the tile still reacts to taps but does nothing.
    Box(
        modifier = ClickModifierUtils.click(Modifier.size(65.dp)) { onClick?.invoke() }
            .background(Color(0xFFF7F7F8), RoundedCornerShape(8.dp))
    ) {
        GlideImage(
            model = item.ring_image?.let { fullImageUrl(it) } ?: "",
            contentDescription = "",
            modifier = Modifier
                .size(65.dp)
                .clip(CircleShape)
                .align(Alignment.Center),
            contentScale = ContentScale.Crop
        )
        // Marks the ring that is currently worn
        if (selectedFlag && index == selected) {
            Image(
                painter = painterResource(R.drawable.couple_homepage_wear_ring_icon),
                contentDescription = "",
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Draws one 82dp gift record row. That height is what the gift list height in CoupleHomeScreen
 * multiplies by. The row shows the sender's avatar with a gender badge, the name with a charisma
 * icon, the send time, and the gift image with its count.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GiftWallItem(item: GiftWallBean) {
    val senderInfo = item.sender_info
    // Stays null when there is no sender or avatar, so GlideImage receives a null model for that
    // row.
    val avatarUrl = senderInfo?.avatar?.let { avatarUrl(it) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(82.dp)
            .padding(start = 15.dp, end = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.size(55.dp)) {
            GlideImage(
                model = avatarUrl,
                contentDescription = "",
                modifier = ClickModifierUtils.click(
                    Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                ) {
                    // Opens the sender's profile by uid converted to a string. A missing sender
                    // makes the extra null.
                    RouteUri.buildUri("/party/user")
                        .putExtra("id", item.sender_info?.uid?.toString())
                        .putExtra("source", "couple_homepage").start(null)
                },
                contentScale = ContentScale.Crop
            )
            // The badge is offset 4dp down so it overlaps the bottom edge of the 55dp avatar.
            GenderBadge(
                Modifier
                    .align(Alignment.BottomCenter)
                    .offset(y = 4.dp),
                item.sender_info?.age ?: 0,
                item.sender_info?.gender ?: 0,
                source = "party_list"
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val displayName = item.sender_info?.nickname ?: ""
                // weight(1f, fill = false) lets a long name shrink and ellipsize, so the charisma
                // icon stays visible. A short name takes only its own width.
                Text(
                    text = displayName,
                    modifier = Modifier.weight(1f, fill = false),
                    color = ThemeColors.Primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
                GlideImage(
                    model = item.sender_info?.charisma_icon?.let { fullImageUrl(it) } ?: "",
                    contentDescription = "",
                    modifier = ClickModifierUtils.click(
                        Modifier
                            .width(28.dp)
                            .height(20.dp)
                    ) { }
                )
            }
            // sent_ts is in seconds and is scaled to milliseconds before formatting. A null value
            // formats as the epoch, 0.
            Text(
                text = DateFormats.dateTimeFormat.format((item.sent_ts ?: 0) * 1000L),
                modifier = Modifier.padding(top = 8.dp),
                color = ThemeColors.TertiaryContainer,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
        val giftImageUrl = item.gift_info?.image_url?.let { fullImageUrl(it) } ?: ""
        GlideImage(
            model = giftImageUrl,
            contentDescription = "",
            modifier = Modifier
                .padding(start = 15.dp)
                .size(55.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // Example: a gift with num 3 shows "*3". A missing gift_info or num shows "*0".
        Text(
            text = "*" + (item.gift_info?.num ?: 0),
            modifier = Modifier.padding(start = 2.dp),
            color = ThemeColors.Primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * True when the logged-in user's id equals either user's id. A missing user gives a null id for
 * that side. getUserInfo is read twice, so both comparisons use whatever it returns at each call.
 */
fun isCurrentUserInvolved(coupleHomeInfo: CoupleHomeInfo): Boolean {
    val fromUserId = coupleHomeInfo.from_user_info?.user_id
    val otherUserId = coupleHomeInfo.other_user_info?.user_id
    return VirtualUserModel.getUserInfo().user_id == fromUserId || VirtualUserModel.getUserInfo().user_id == otherUserId
}

/**
 * True when either user is null. CoupleHomeScreen uses this to choose between the full couple
 * layout and the single-user layout.
 */
fun isCoupleIncomplete(coupleHomeInfo: CoupleHomeInfo): Boolean {
    return coupleHomeInfo.from_user_info == null || coupleHomeInfo.other_user_info == null
}

/**
 * A white bar with two equal 165dp buttons. Each opens PartyGiftDialogFragment for the same
 * userInfo and differs only in its "type" argument. userInfo may be null by default, but
 * CoupleHomeScreen calls this only with a non-null partner.
 */
@Composable
fun SendRingAndGiftBar(modifier: Modifier = Modifier, userInfo: UserInfo? = null) {
    val context = LocalContext.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RectangleShape)
            .padding(15.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The 15dp end padding is the gap between the two buttons. Both are centred as a pair by
        // the outer Row's arrangement.
        Row(
            modifier = ClickModifierUtils.click(
                Modifier
                    .padding(end = 15.dp)
                    .width(165.dp)
                    .height(50.dp)
                    .background(Color(0xFFF2F2F4), RoundedCornerShape(25.dp))
            ) {
                PartyGiftDialogFragment().also { fragment ->
                    fragment.setArguments(
                        bundleOf(
                            "target" to userInfo,
                            "source" to "couple_homepage",
                            "type" to 2
                        )
                    )
                    DialogUtils.showDialog(context, fragment)
                }
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.mipmap.couple_homepage_send_ring),
                contentDescription = "",
                modifier = Modifier.size(32.dp)
            )
            Text(
                text = "Ring",
                modifier = Modifier.padding(start = 4.dp),
                color = ThemeColors.Primary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // The same dialog and arguments as the Ring button except "type", and this button has a
        // different icon and label.
        Row(
            modifier = ClickModifierUtils.click(
                Modifier
                    .width(165.dp)
                    .height(50.dp)
                    .background(Color(0xFFF2F2F4), RoundedCornerShape(25.dp))
            ) {
                PartyGiftDialogFragment().also { fragment ->
                    fragment.setArguments(
                        bundleOf(
                            "target" to userInfo,
                            "source" to "couple_homepage",
                            "type" to 0
                        )
                    )
                    DialogUtils.showDialog(context, fragment)
                }
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.mipmap.party_user_detail_send_gift),
                contentDescription = "",
                modifier = Modifier.size(32.dp)
            )
            Text(
                text = "Gift",
                modifier = Modifier.padding(start = 4.dp),
                color = ThemeColors.Primary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

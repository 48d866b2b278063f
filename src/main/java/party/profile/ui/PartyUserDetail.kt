/*
 * Builds a party user's profile page from the LiveData in PartyUserDetailModel. The page is a
 * scrolling stack: cover image, white card, avatar, name and badges, titles, bio, counts, live
 * room card, gift wall and supporters. The user info, special-user flag and room are observed as
 * Compose state, so each emission recomposes the parts that read them. Scroll position is copied
 * into an Int state through snapshotFlow, StateValueGetter and IntStateCollector. That value fades
 * in a nickname bar and switches the top bar's look. A lifecycle observer built from the model
 * stays registered for as long as the screen is composed.
 */
package party.profile.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.DressTitleBean
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel
import app.chat.ConversationFetchCallback
import app.camera.avatarUrl
import app.camera.largeImageUrl
import app.camera.thumbnailUrl
import app.camera.toFullUrl
import app.party.PartyAvatarImage
import app.party.giftwall.BlockNotice
import app.profile.ui.MemberInfoDialog
import app.profile.ui.ChoiceCard
import app.locationdialog.NewTipModel
import app.party.giftwall.GiftWall
import app.party.giftwall.ActionBar
import app.party.giftwall.SupporterPanel
import app.route.RouteUri
import app.login2.UserSession
import app.ui.theme.ThemeColors
import analyse.EventBuilder
import app.util.DensityUtils
import app.ui.composed.noRippleClickable
import app.admin.ui.GenderBadge

/**
 * Card for the voice room the viewed user is in. It shows nothing when the model or its room value
 * is missing. The whole card is one click target, RoomJoinClick. It is given the State object
 * rather than the room, so a tap acts on the room held at that moment.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PartyCurrentView(
    model: PartyUserDetailModel? = null
) {
    val roomState = model?.roomLive?.observeAsState()
    val context = LocalContext.current
    // Returns before any layout or effect, so neither the card nor its impression event exists
    // until roomLive holds a room. If the value later turns null, the card and its effect leave
    // composition. A new room then brings both back and logs a fresh impression.
    if (roomState?.value == null) return

    Row(
        modifier = Modifier
            .padding(top = 15.dp)
            .background(Color(0xFFF7F7F8), RoundedCornerShape(8.dp))
            .padding(start = 15.dp, top = 12.dp, end = 15.dp, bottom = 12.dp)
            .noRippleClickable(RoomJoinClick(roomState, context, model))
    ) {
        Image(
            painter = painterResource(id = R.mipmap.party_entry_mic),
            contentDescription = "",
            modifier = Modifier
                .background(Color(0xFFFDC604), CircleShape)
                .size(40.dp)
                .padding(9.dp),
            colorFilter = ColorFilter.tint(ThemeColors.TextPrimary)
        )

        Column(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .weight(1f)
                .fillMaxHeight()
                .align(Alignment.CenterVertically)
        ) {
            // Uses an empty title when the room has no name.
            val roomName = roomState.value?.room_name ?: ""

            Text(
                text = roomName,
                color = ThemeColors.TextPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Row(
                modifier = Modifier.padding(top = 3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                GlideImage(
                    model = R.mipmap.party_list_anim,
                    contentDescription = ""
                )

                Text(
                    text = roomState.value?.user_num.toString(),
                    modifier = Modifier.padding(start = 2.dp),
                    color = Color(0xFF909093),
                    fontSize = 12.sp
                )

                // The lock icon shows only when the flag is exactly true; a null flag counts as an
                // open room.
                if (roomState.value?.is_password_room == true) {
                    Image(
                        painter = painterResource(id = R.mipmap.party_list_lock),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(15.dp)
                    )
                }
            }
        }

        Text(
            text = "Join",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .border(0.5.dp, Color(0xFFFDB004), RoundedCornerShape(11.dp))
                .padding(start = 9.5.dp, top = 3.5.dp, end = 9.5.dp, bottom = 3.5.dp),
            color = Color(0xFFFDB004),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
    }

    // Keyed on Unit, so the impression fires once each time the card enters composition. The room
    // id and audience count are read at that moment; a missing id is sent as an empty string and a
    // missing count as 0.
    LaunchedEffect(Unit) {
        EventBuilder("impr")
            .setPageName("virtual_detail")
            .setPageElement("voice_room_card")
            .putString("other_user_id", model?.userInfoLive?.value?.user_id?.toString())
            .putString("room_id", roomState.value?.id ?: "")
            .putInt(roomState.value?.user_num ?: 0, "audience_num")
            .track()
    }
}

/**
 * Main profile composable. With a null model it still renders from a default UserInfo, so previews
 * work without data.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PartyUserDetailScreen(
    model: PartyUserDetailModel? = null
) {
    val context = LocalContext.current

    // Without a model, a remembered default UserInfo is used, so the layout below can read fields
    // without null checks. With a model, that default shows until the LiveData first emits.
    val userInfoState = model?.userInfoLive?.observeAsState(UserInfo())
        ?: remember { mutableStateOf(UserInfo()) }
    // Defaults to false, which selects the regular top-bar branch further down.
    val isSpecialUserState = model?.isSpecialUserLive?.observeAsState(false)
        ?: remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    // Scroll position in pixels. It is written by the snapshotFlow collection at the end of this
    // function and read by the nickname bar and the top bar.
    val scrollOffset = remember { mutableIntStateOf(0) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // True in previews, which show the edit icon. Otherwise it compares the model's user id with
    // the signed-in virtual id.
    val isOwnProfile = LocalInspectionMode.current || model?.userId == UserSession.getVirtualId()

    // 预览模式下使用本地状态
    val newFollowerDotState = if (LocalInspectionMode.current) {
        remember { mutableStateOf(false) }
    } else {
        NewTipModel.followerTipState.observeAsState(false)
    }

    // Outer Box layers three things: the scrolling page, the overlay nickname bar and top bar, and
    // the bottom-aligned ActionBar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // One snapshot of the user info for this composition; click lambdas below read
        // userInfoState again so they get the value at tap time.
        val userInfo = userInfoState.value

        // Box children share its top-left origin, so the card column is drawn over the cover image
        // rather than below it.
        Box(
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxSize()
                .background(Color.White)
        ) {
            // A 210dp cropped cover image; if loading fails, the bundled party_user_detail_bg is
            // shown instead.
            GlideImage(
                model = userInfo.background_id.largeImageUrl(),
                contentDescription = "",
                modifier = Modifier
                    .height(210.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop,
                failure = placeholder(R.mipmap.party_user_detail_bg)
            )

            // CardBackgroundDraw paints white from 163dp down behind this column. That covers the
            // bottom 47dp of the 210dp cover with the card's rounded top.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .drawBehind(CardBackgroundDraw)
                    .padding(start = 15.dp, end = 15.dp)
            ) {
                // The avatar starts at 135dp. The card edge at 163dp therefore crosses the 82dp
                // avatar 28dp below its top.
                Spacer(modifier = Modifier.height(135.dp))

                // When the couples feature is on and the user has a partner, the member info block
                // takes the avatar's place.
                if (ConversationFetchCallback.isCouplesEnabled() && userInfo.couple_user_info != null) {
                    MemberInfoDialog.drawMemberInfoDialog(userInfo, source = "virtual_detail")
                } else {
                    // The 82dp white circle with 2dp padding leaves a white ring around the 80dp
                    // avatar.
                    Box(
                        modifier = Modifier
                            .size(82.dp)
                            .background(Color.White, CircleShape)
                            .padding(2.dp)
                    ) {
                        val userId = userInfo.user_id.toString()
                        // Only the two listed user IDs get frame_official_account as the
                        // placeholder; every other user passes null.
                        PartyAvatarImage(
                            Modifier
                                .size(80.dp)
                                .align(Alignment.Center),
                            userInfo.frame_uri,
                            userInfo.avatar_url,
                            placeholderRes = if (userId == "391052314124746752" || userId == "383594043285798917") {
                                R.drawable.frame_official_account
                            } else {
                                null
                            }
                        )
                    }
                }

                Row(
                    modifier = Modifier.padding(top = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A weight with fill = false lets a long name shrink and ellipsize, so the
                    // badges stay on the row. A short name takes only its own width.
                    Text(
                        text = userInfo.getNameWithFlag(userInfo.nickname),
                        modifier = Modifier.weight(1f, fill = false),
                        color = ThemeColors.TextPrimary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    GenderBadge(
                        Modifier.padding(start = 2.dp),
                        userInfo.age,
                        userInfo.gender,
                        source = "user_profile"
                    )

                    // Charm pill. Tapping it opens the gift-and-charm help page through the web
                    // route, with source virtual_detail.
                    Row(
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .noRippleClickable {
                                RouteUri.buildUri("/web")
                                    .putExtra(
                                        "url",
                                        "https://h5.app.example/qa/index.html?immersion=1&source=virtual_detail#/gift-and-charm"
                                    )
                                    .start()
                            }
                            .background(Color(0xFFF2F2F4), RoundedCornerShape(12.dp)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A charm level above 0 shows the level icon from charisma_icon. Level 0
                        // or below shows the "Charm:" label instead. The number itself follows in
                        // both cases.
                        if (userInfo.charisma_level > 0) {
                            GlideImage(
                                model = userInfo.charisma_icon.toFullUrl(),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(31.dp)
                                    .height(24.dp)
                            )
                        } else {
                            Text(
                                text = "Charm:",
                                modifier = Modifier.padding(start = 4.dp, top = 2.dp, end = 2.dp, bottom = 2.dp),
                                color = ThemeColors.TextPrimary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }

                        Text(
                            text = userInfo.charisma.toString(),
                            modifier = Modifier.padding(start = 2.dp, end = 7.dp),
                            color = ThemeColors.TextPrimary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    // The agent badge appears only when is_agent is set.
                    if (userInfo.is_agent) {
                        Image(
                            painter = painterResource(id = R.mipmap.icon_recharge_agent),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .height(18.dp)
                                .wrapContentWidth()
                        )
                    }
                }

                Row(modifier = Modifier.padding(top = 8.dp)) {
                    val userId = userInfo.user_id.toString()
                    // The same two IDs as the avatar check get an "Official account" label and a
                    // separator before the ID.
                    if (userId == "391052314124746752" || userId == "383594043285798917") {
                        Text(
                            text = "Official account",
                            color = Color(0xFFFDB004),
                            fontSize = 14.sp
                        )
                        Text(
                            text = "|",
                            modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                            color = Color(0xFFCCCCCE),
                            fontSize = 14.sp
                        )
                    }

                    Text(
                        text = "ID:" + userInfo.virtualShowId,
                        color = Color(0xFF909093),
                        fontSize = 14.sp
                    )
                }

                // 头衔列表
                val titles = userInfo.dress?.titles
                if (titles != null && titles.isNotEmpty()) {
                    // The title count fixes the grid height below.
                    val titleCount = userInfoState.value.dress?.titles!!.size
                    // A lazy grid inside a vertically scrolling parent needs a bounded height, so
                    // one is computed. It allows 45dp per row of two: 3 titles give (3 + 1) / 2 =
                    // 2 rows, 90dp; 1 title gives 45dp.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .fillMaxWidth()
                            .height(((titleCount + 1) / 2 * 45).dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalArrangement = Arrangement.spacedBy(15.dp)
                    ) {
                        // One cell per title. Each cell gets the state, context, model and its
                        // index, not the title itself.
                        val dressTitles = userInfoState.value.dress!!.titles!!
                        items(dressTitles.size) { index ->
                            DressTitleItems(userInfoState, context, model, index)
                        }
                    }
                }

                // Any non-zero block_status replaces the bio, counts, room card, gift wall,
                // supporters and couple card with BlockNotice. The same status also hides the
                // ActionBar further down.
                if (userInfo.block_status != 0) {
                    BlockNotice(userInfo.block_status)
                } else {
                    if (userInfo.bio.isNotEmpty()) {
                        val dressTitles = userInfo.dress?.titles
                        // The gap is 5dp when the title grid sits directly above and 15dp
                        // otherwise.
                        val bioTop = if (dressTitles != null && dressTitles.isNotEmpty()) 5.dp else 15.dp
                        Text(
                            text = userInfo.bio,
                            modifier = Modifier.padding(top = bioTop),
                            color = ThemeColors.TextPrimary,
                            fontSize = 14.sp
                        )
                    }

                    // The counts row needs a model whose user id matches the signed-in id. Unlike
                    // isOwnProfile, this is false in previews.
                    if (model != null && model.userId == UserSession.getVirtualId()) {
                        Row(
                            modifier = Modifier.padding(top = 10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Each count is a two-colour annotated string, number then label, and
                            // opens the contacts route at its own tab.
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(color = ThemeColors.TextPrimary)) {
                                        append(userInfo.friend_num.toString())
                                    }
                                    append(" ")
                                    withStyle(SpanStyle(color = Color(0xFF909093))) {
                                        append("Friends")
                                    }
                                },
                                modifier = Modifier.noRippleClickable(FriendsTabClick),
                                fontSize = 14.sp
                            )

                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(color = ThemeColors.TextPrimary)) {
                                        append(userInfo.following.toString())
                                    }
                                    append(" ")
                                    withStyle(SpanStyle(color = Color(0xFF909093))) {
                                        append("Following")
                                    }
                                },
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .noRippleClickable(FollowingTabClick),
                                fontSize = 14.sp
                            )

                            // A Box lets the new-follower dot sit on the top-end corner of the
                            // Followers text.
                            Box(modifier = Modifier.padding(start = 8.dp)) {
                                Text(
                                    text = buildAnnotatedString {
                                        withStyle(SpanStyle(color = ThemeColors.TextPrimary)) {
                                            append(userInfo.followed.toString())
                                        }
                                        append(" ")
                                        withStyle(SpanStyle(color = Color(0xFF909093))) {
                                            append("Followers")
                                        }
                                    },
                                    modifier = Modifier.noRippleClickable(FollowersTabClick),
                                    fontSize = 14.sp
                                )

                                // A 6dp canvas drawn by DividerDraw gives a red dot of 3dp radius.
                                // It shows while NewTipModel's follower tip is true.
                                if (newFollowerDotState.value == true) {
                                    Canvas(
                                        modifier = Modifier
                                            .size(6.dp)
                                            .align(Alignment.TopEnd),
                                        onDraw = DividerDraw
                                    )
                                }
                            }
                        }
                    }

                    // Renders nothing unless the model's room value is set.
                    PartyCurrentView(model)

                    // Shown only when gift_wall_v2 has entries. The click sends the current
                    // UserInfo to the gift record route.
                    if (userInfo.gift_wall_v2.isNotEmpty()) {
                        GiftWall(
                            Modifier
                                .padding(top = 24.dp)
                                .fillMaxWidth(),
                            userInfoState.value,
                            {
                                RouteUri.buildUri("/gift/record")
                                    .putExtra("userInfo", userInfoState.value)
                                    .start()
                            }
                        )
                    }

                    // 支持者列表
                    SupporterPanel(
                        Modifier.padding(top = 24.dp),
                        userInfo.charisma_supporters,
                        {
                            // Reads the state at tap time. The supporter route gets the latest
                            // UserInfo and the model's user id, which is null without a model.
                            RouteUri.buildUri("/gift/supporter")
                                .putExtra("id", model?.userId)
                                .putExtra("userInfo", userInfoState.value)
                                .start()
                        }
                    )

                    // The couple card shows only when couples are enabled and the user has no
                    // partner. This is the opposite of the case where the member info block
                    // replaces the avatar.
                    if (ConversationFetchCallback.isCouplesEnabled() && userInfo.couple_user_info == null) {
                        // An empty supporter list gives the card a 14dp top gap instead of 24dp;
                        // its bottom gap is 27dp either way.
                        val noSupporters = userInfo.charisma_supporters.isEmpty()
                        ChoiceCard(
                            Modifier
                                .padding(top = if (!noSupporters) 24.dp else 14.dp, bottom = 27.dp)
                                .fillMaxWidth(),
                            {
                                // Opens the couple homepage for this user with source user_detail
                                // and is_single set to true.
                                RouteUri.buildUri("/couple/homepage")
                                    .putExtra("user_id", userInfoState.value.user_id.toString())
                                    .putExtra("source", "user_detail")
                                    .putExtra("is_single", true)
                                    .start()
                            }
                        )
                    }

                    // Leaves 72dp at the end of the page beneath the ActionBar, which is drawn
                    // over the bottom of the screen.
                    Spacer(modifier = Modifier.height(72.dp))
                }
            }
        }

        // 滚动后显示的顶部昵称栏
        if (scrollOffset.intValue > 10) {
            // Opacity is the scroll offset divided by 93dp in pixels. At 3x density, 93dp is
            // 279px, so an offset of 140px gives about 0.5 and 279px gives full opacity.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .alpha(scrollOffset.intValue / DensityUtils.dpToPx(93f).toFloat()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // statusBarsPadding puts the 49dp bar below the status bar. The 50dp side padding
                // keeps the name out of the top bar's corners.
                Text(
                    text = userInfoState.value.nickname,
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(horizontal = 50.dp)
                        .height(49.dp)
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.Center),
                    color = Color(0xFF121212),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // The top bar shares the nickname bar's 10px threshold. At or below it, the bar is
        // transparent and white icons sit on a translucent black circle. Above it, dark icons sit
        // on no background.
        val atTop = scrollOffset.intValue <= 10
        ProfileTopBar(transparent = atTop) {
            // Regular users get the edit icon on their own profile and the more icon on anyone
            // else's.
            if (isSpecialUserState.value == false) {
                Box(
                    modifier = Modifier
                        .size(35.dp)
                        .background(if (atTop) Color(0x80000000) else Color.Transparent, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Both icons are picked to contrast with the background chosen for atTop.
                    val editIcon = if (atTop) R.drawable.party_edit_white_icon else R.mipmap.party_edit_icon
                    val moreIcon = if (atTop) R.drawable.white_more_dot else R.drawable.black_more_dot
                    if (isOwnProfile) {
                        Image(
                            painter = painterResource(id = editIcon),
                            contentDescription = "",
                            modifier = Modifier
                                .size(32.dp)
                                .noRippleClickable(OpenEditProfileAction(context))
                        )
                    } else {
                        Image(
                            painter = painterResource(id = moreIcon),
                            contentDescription = "",
                            modifier = Modifier
                                .size(32.dp)
                                .noRippleClickable(OpenUserProfileAction(context, userInfoState))
                        )
                    }
                }
            } else if (isOwnProfile) {
                // Special users see only an edit icon, on their own profile, which opens
                // OpenPartyEditProfileAction. On other profiles the top bar gets no icon.
                Box(
                    modifier = Modifier
                        .size(35.dp)
                        .background(if (atTop) Color(0x80000000) else Color.Transparent, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(
                            id = if (atTop) R.drawable.party_edit_white_icon else R.mipmap.party_edit_icon
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(32.dp)
                            .noRippleClickable(OpenPartyEditProfileAction(context))
                    )
                }
            }
        }

        // Hidden for blocked users, matching the BlockNotice branch in the page.
        if (userInfoState.value.block_status == 0) {
            ActionBar(
                Modifier.align(Alignment.BottomCenter),
                model,
                isOwnProfile
            )
        }
    }

    // snapshotFlow reads scrollState.value through StateValueGetter, so each scroll change emits
    // and IntStateCollector copies it into scrollOffset. The effect is keyed on the scroll value,
    // so Compose cancels and relaunches it as that value changes.
    LaunchedEffect(scrollState.value) {
        snapshotFlow(StateValueGetter(scrollState)).collect(IntStateCollector(scrollOffset))
    }

    // 添加生命周期监听
    DisposableEffect(lifecycleOwner) {
        // One observer per lifecycle owner. onDispose removes it, so leaving the screen or
        // replacing the owner leaves no observer registered on the old lifecycle.
        val observer = PartyUserDetailResumeObserver(model)
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * One 155x40dp dress title tile: the title image is stretched to fill it, the name is laid on top,
 * and a tap calls onTitleClick.
 */
@OptIn(ExperimentalGlideComposeApi::class, ExperimentalFoundationApi::class)
@Composable
fun DressTitleItem(
    dressTitle: DressTitleBean = DressTitleBean(),
    onTitleClick: () -> Unit = NoOpClick
) {
    // The name is inset 34dp from the start and 11dp from the end. basicMarquee scrolls a name
    // wider than that space instead of cutting it, since maxLines is 1.
    Box(
        modifier = Modifier
            .height(40.dp)
            .width(155.dp)
            .noRippleClickable { onTitleClick() }
    ) {
        // 背景图片
        GlideImage(  // 这里使用Glide来加载网络图片
            model = dressTitle.img_uri.thumbnailUrl(),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // 标题文字
        Text(
            text = dressTitle.name,
            modifier = Modifier
                .padding(start = 34.dp, end = 11.dp)
                .align(Alignment.Center)
                .basicMarquee(),
            color = Color(0xFFFFFFFF),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1
        )
    }
}

/*
 * Draws a party room's information sheet: a header with the room name and follow toggle, the room
 * id, a scrolling strip of the host and admins, an optional room-level card and bonus row, a
 * followers row, and the announcement. Room data comes from the session's roomLiveData, the admin
 * list, announcement and name come from AdminsViewModel, and follow state comes from
 * PartyInfoViewModel. When one of these sources is null, a remembered local value stands in, so
 * the sheet still composes with no arguments. Taps either change follow state through followParty,
 * open dialogs through showDialog, or open web pages in BasicWebActivity. On first composition the
 * screen asks the admin model to fetch its list.
 */
package com.zenretix.nearby.party.dialogs

import app.login2.UserSession
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import com.zenretix.nearby.party.dialogs.viewmodels.PartyInfoViewModel
import com.zenretix.nearby.party.entity.PartyRoom
import app.ui.composed.clickable
import app.config2.ConfigModel
import app.list.track.PageListState
import app.party.ui.PartyInfoComposables
import app.files.DialogUtils.showDialog
import app.camera.fullImageUrl
import app.party.ui.AnnouncementDialog
import app.party.ui.EditAnnouncementDialog
import app.party.ui.FollowersDialogFragment
import app.party.ui.ContentDialogFragment
import app.party3.ChatManager
import app.party3.PartyRoomManager
import app.ui.theme.PrimaryTextColor
import app.ui.theme.ThemeColors

/**
 * Draws one 52dp-wide cell with an avatar, a role badge and a one-line name. A null info gives a
 * null image model and an empty name. isOwner only switches the badge label and colours. With no
 * onClick, a tap does nothing.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun OwnerAdminRow(info: UserInfo? = null, isOwner: Boolean = false, onClick: (() -> Unit)? = null) {
    // fullImageUrl is applied only when avatar_url is present; otherwise the image model stays
    // null.
    val imageUrl = info?.avatar_url?.let { fullImageUrl(it) }
    val text = info?.nickname ?: ""

    Column(
        modifier = Modifier
            .background(Color.White, RectangleShape)
            .width(52.dp)
    ) {
        // The 52dp box is the tap target. The 51dp avatar and the badge are both drawn inside it.
        Box(
            modifier = Modifier
                .size(52.dp)
                .clickable {
                    onClick?.invoke()
                }
        ) {
            // Loading and failure share one placeholder painter, so a missing or broken avatar
            // shows as a plain circle in ThemeColors.Secondary.
            GlideImage(
                model = imageUrl,
                contentDescription = "",
                modifier = Modifier
                    .size(51.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                loading = placeholder(ColorPainter(ThemeColors.Secondary)),
                failure = placeholder(ColorPainter(ThemeColors.Secondary))
            )

            // BottomCenter pins the badge to the box's bottom edge, and the 3dp offset then shifts
            // it partly below the avatar without changing the box's measured size.
            Box(
                modifier = Modifier
                    .offset(y = 3.dp)
                    .width(40.dp)
                    .height(15.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        if (isOwner) Color(0xFFFFF6E1) else Color(0xFFE9F7FF),
                        RoundedCornerShape(7.5.dp)
                    )
            ) {
                Text(
                    text = if (isOwner) "Owner" else "Admin",
                    modifier = Modifier.align(Alignment.Center),
                    color = if (isOwner) Color(0xFFFDB004) else Color(0xFF39B8FF),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }

        // fillMaxWidth inside the 52dp column caps the name at that width, so a long nickname is
        // cut to one line with an ellipsis.
        Text(
            text = text,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally),
            color = ThemeColors.Secondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}


/**
 * Every parameter is optional. Each state below falls back to remembered local state when its
 * source is null, and onDismiss defaults to the shared NoOpCallback.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PartyInfoScreen(
    session: ChatManager? = null,
    model: PartyInfoViewModel? = null,
    adminsModel: AdminsViewModel? = null,
    onDismiss: () -> Unit = NoOpCallback
) {

    val context = LocalContext.current

    // observeAsState without an initial value yields null until the LiveData holds one, so the
    // room is read as nullable throughout. The remembered empty PartyRoom applies only when there
    // is no session.
    val room: State<PartyRoom?> = session?.roomLiveData?.observeAsState() ?: remember { mutableStateOf(PartyRoom()) }

    // Without an adminsModel, an empty PageListState is used, so the strip shows at most the host.
    val adminsState = adminsModel?.adminListState?.collectAsState() ?: remember { mutableStateOf(PageListState<UserInfo>()) }

    // The announcement is null until the LiveData has a value, so every reader below guards for
    // null or empty.
    val announcementFlow = adminsModel?.announcement?.observeAsState() ?: remember { mutableStateOf("") }

    // 当前用户是否已关注
    val followChange = model?.followed?.observeAsState(false)
        ?: remember { mutableStateOf(session?.room?.is_follow ?: false) }

    // This starts from isCurrentUserManager, which is false without a session. It is reassigned
    // each time the admin grid builds its items, and it drives the icon's AnimatedVisibility in
    // the header row.
    val isOwner = remember { mutableStateOf(session?.isCurrentUserManager() ?: false) }

    // Without an adminsModel, the header title stays an empty string.
    val roomHostName = adminsModel?.roomName?.observeAsState() ?: remember { mutableStateOf("") }

    // The sections stack in a fixed order: header, id, host/admin strip, level card, bonus row,
    // followers, announcement. The level card and bonus row can be skipped.
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            Modifier.padding(start = 15.dp, top = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name whatever width the follow button and icon leave, so those
            // keep their natural size and the name is ellipsized instead.
            Text(
                text = roomHostName.value ?: "",
                modifier = Modifier
                    .padding(end = 15.dp)
                    .weight(1f),
                color = PrimaryTextColor,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // takeUnless removes the follow button when there is no session or the current user is
            // the room host. Inside the block, current is the non-null session.
            session?.takeUnless { it.isCurrentUserHost() }?.let { current ->
                Row(
                    modifier = Modifier
                        .padding(end = 15.dp)
                        .wrapContentWidth()
                        .height(30.dp)
                        .clickable {
                            // followEnable is the inverse of the shown state: tapping while
                            // "Following" (true) requests false. Without a model, the shown state
                            // is a one-time snapshot of room.is_follow that this tap never
                            // changes.
                            val followEnable = !followChange.value
                            // Unfollowing as a member asks for confirmation first
                            if (current.isCurrentUserAdmin() && !followEnable) {
                                val dialog = ContentDialogFragment()
                                // The unfollow request is sent from the dialog's onDismiss. A
                                // missing room id is sent as an empty string.
                                dialog.onDismiss = {
                                    model?.followParty(current.room.id ?: "", false)
                                }
                                showDialog(context, dialog)
                            } else {
                                model?.followParty(current.room.id ?: "", followEnable)
                            }
                        }
                        .background(
                            if (followChange.value) Color(0xFFE9E9EB) else Color(0xFFFDC604),
                            RoundedCornerShape(15.dp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon, background and label all switch on the same followChange value, so
                    // they always change together.
                    Image(
                        painter = painterResource(
                            if (followChange.value) R.mipmap.party_chat_followed_lite
                            else R.mipmap.party_chat_follow_lite
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(20.dp)
                    )

                    Text(
                        text = if (followChange.value) "Following" else "Follow",
                        modifier = Modifier.padding(start = 4.dp, end = 12.dp),
                        color = PrimaryTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }

            // PartyInfoComposables.iconContent appears or disappears with animation as isOwner
            // changes.
            AnimatedVisibility(visible = isOwner.value, content = PartyInfoComposables.iconContent)
        }

        // When the room is null or has no id, this shows just "ID:".
        Text(
            "ID:${room.value?.id ?: ""}",
            modifier = Modifier
                .padding(start = 15.dp, top = 4.dp)
                .align(Alignment.Start),
            color = Color(0xFF909093),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        )

        // Fixed(1) makes a single row that scrolls sideways, with 28dp between cells and a 75dp
        // height to fit the 52dp avatar plus the name.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(1),
            modifier = Modifier
                .padding(start = 15.dp, top = 20.dp)
                .fillMaxWidth()
                .height(75.dp),
            horizontalArrangement = Arrangement.spacedBy(28.dp)
        ) {
            // The list is copied so that inserting the host does not touch the list held by
            // adminListState.
            val admins = adminsState.value.items.toMutableList()

            // The host is put at index 0, and index 0 is what gets the Owner badge. When host_info
            // is null, the first admin sits at index 0 and is labelled Owner.
            room.value?.host_info?.let { admins.add(0, it) }

            // The current user is listed among the host and admins
            isOwner.value = admins.firstOrNull { it.virtual_id == UserSession.getVirtualId() } != null
            // Adding the index keeps keys unique even if the host also appears in the admin list.
            // For example, host "a" and admin "a" get keys "0-a" and "1-a".
            itemsIndexed(admins, key = { index, admin -> "$index-${admin.virtual_id}" }) { index, admin ->
                OwnerAdminRow(admin, index == 0)
            }
        }

        // enable_room_level gates both the level card and the bonus row below.
        val enableRoomLevel = ConfigModel.userConfig.enable_room_level

        if (enableRoomLevel) {
            // Tapping the card opens the room-level web page in BasicWebActivity, with the current
            // room id as a query parameter.
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, top = 20.dp, end = 15.dp)
                    .fillMaxWidth()
                    .height(57.dp)
                    .background(Color(0xFFF7F7F8), RoundedCornerShape(7.dp))
                    .clickable {
                        BasicWebActivity.open(
                            context,
                            "https://h5.partyapp.example/room-level/?immersion=1&id=${room.value?.id}"
                        )
                    }
            ) {
                // This reads the LiveData's current value directly rather than the observed room
                // state. The result is null with no session or no level info, and the grey failure
                // placeholder is then shown.
                val levelIcon = session?.roomLiveData?.value?.room_level_info?.level_icon?.let { fullImageUrl(it) }

                GlideImage(
                    model = levelIcon,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 10.dp, top = 10.5.dp, bottom = 10.5.dp)
                        .size(36.dp),
                    failure = placeholder(ColorPainter(Color(0xFFE9E9EB)))
                )

                Column(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 20.5.dp)
                        .weight(1f)
                ) {
                    // The Surface draws the light grey track. drawWithContent then paints the
                    // filled part over it after drawContent, so the fill sits on top.
                    Surface(
                        modifier = Modifier
                            .clip(RoundedCornerShape(3.dp))
                            .drawWithContent {
                                drawContent()
                                // Today's experience as a share of the room's maximum
                                val exp = session?.roomLiveData?.value?.exp_val?.toFloat() ?: 0f
                                val max = session?.roomLiveData?.value?.max_exp?.toFloat() ?: 1f
                                // The ratio is capped at 1 so the bar never draws past the track.
                                // For example, exp 30 of max 120 gives 0.25 and fills a quarter of
                                // the width, while exp 500 of max 100 gives 5, capped to 1 for a
                                // full bar. A missing max is treated as 1.
                                val progress = (exp / max).coerceAtMost(1f)
                                // Only the width is scaled by progress; the height always matches
                                // the track.
                                drawRoundRect(
                                    color = ThemeColors.Accent,
                                    size = Size(drawContext.size.width * progress, drawContext.size.height),
                                    cornerRadius = CornerRadius(12f, 12f)
                                )
                            },
                        shape = RoundedCornerShape(3.dp),
                        color = Color.LightGray
                    ) {
                        // This spacer sets the track size: full width and 6dp high.
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(6.dp)
                        )
                    }

                    // The raw values are shown, with 0 for each missing one, even though the bar
                    // uses 1 as the missing max.
                    Text(
                        text = "${session?.roomLiveData?.value?.exp_val ?: 0}/${session?.roomLiveData?.value?.max_exp ?: 0} Exp today",
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .align(Alignment.End),
                        color = Color(0xFF909093),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }

                Image(
                    painter = painterResource(R.drawable.rechage_offers_qa_ic),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 8.dp, end = 10.dp)
                        .size(22.dp)
                        .align(Alignment.CenterVertically)
                )
            }
        }

        // The bonus row appears only for the room host, only with a session, and only when room
        // level is enabled. The session null check also lets the session be used without ?. below.
        if (session != null && session.isCurrentUserHost() && enableRoomLevel) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(64.dp)
            ) {
                Text(
                    text = "Bonus",
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .align(Alignment.CenterStart),
                    color = PrimaryTextColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )

                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 15.dp)
                        .clickable {
                            // This opens the same room-level page as the level card, with the
                            // bonus section appended as a fragment.
                            BasicWebActivity.open(
                                context,
                                "https://h5.partyapp.example/room-level/?immersion=1&id=${room.value?.id}#/bonus"
                            )
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A missing bonus shows as 0. The value is read straight from the LiveData at
                    // composition time.
                    val bonus = session.roomLiveData.value?.bonus ?: 0

                    // -1 means the bonus is still being calculated
                    Text(
                        text = (if (bonus == -1) "calculating" else bonus).toString(),
                        modifier = Modifier.padding(end = 4.dp),
                        color = PrimaryTextColor,
                        fontSize = 16.sp
                    )

                    Image(
                        painter = painterResource(R.mipmap.party_entry_right_arrow),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(Color(0xFF838995))
                    )
                }
            }
        }

        // The followers row is always shown, whatever the user's role.
        Box(
            Modifier
                .fillMaxWidth()
                .height(64.dp)
        ) {
            Text(
                text = "Followers",
                modifier = Modifier
                    .padding(start = 15.dp)
                    .align(Alignment.CenterStart),
                color = PrimaryTextColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )

            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 15.dp)
                    .clickable {
                        // A fresh FollowersDialogFragment is shown with no arguments.
                        showDialog(context, FollowersDialogFragment())
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null room or missing follower_num shows as 0.
                Text(
                    text = (room.value?.follower_num ?: 0).toString(),
                    modifier = Modifier.padding(end = 4.dp),
                    color = PrimaryTextColor,
                    fontSize = 16.sp
                )

                Image(
                    painter = painterResource(R.mipmap.party_entry_right_arrow),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(Color(0xFF838995))
                )
            }
        }

        // The whole announcement block is one tap target, and what it opens depends on the user's
        // role.
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable {
                    // Managers always get the editor, even when no announcement exists yet.
                    if (session != null && session.isCurrentUserManager()) {
                        showDialog(context, EditAnnouncementDialog())
                    } else {
                        val announcement = announcementFlow.value
                        // For everyone else, a null or empty announcement makes the tap do
                        // nothing.
                        if (!announcement.isNullOrEmpty()) {
                            val dialog = AnnouncementDialog()
                            // The text is handed to AnnouncementDialog under the key
                            // "announcement".
                            dialog.arguments = bundleOf("announcement" to announcementFlow.value)
                            showDialog(context, dialog)
                        }
                    }
                }
        ) {
            Row(
                Modifier
                    .padding(start = 15.dp, top = 21.5.dp, end = 15.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    text = "Announcement",
                    modifier = Modifier.weight(1f),
                    color = PrimaryTextColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )

                Image(
                    painter = painterResource(R.mipmap.party_entry_right_arrow),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(Color(0xFF838995))
                )
            }

            // The preview is limited to three lines at a fixed 345dp width, and longer text ends
            // in an ellipsis.
            Text(
                text = announcementFlow.value ?: "",
                modifier = Modifier
                    .padding(start = 15.dp, top = 12.dp, bottom = 20.dp)
                    .width(345.dp),
                color = Color(0xFF909093),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }

    }

    // The Unit key never changes, so this runs once each time the screen enters composition, not
    // on recomposition. loading is set to false after fetchAdminList(true) returns. With no
    // adminsModel, both steps are skipped.
    LaunchedEffect(Unit) {
        // Admins are fetched for the room PartyRoomManager holds now.
        adminsModel?.fetchAdminList(true)
        adminsModel?.loading?.value = false
    }
}

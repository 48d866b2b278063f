/*
 * Renders the party room list screens in Compose. roomList picks a tab's paged list state from
 * PartyHomeModel, hands it to PullRefreshBox, and draws each entry with roomItem. On the mine tab
 * it adds the create-room header, but only while the model's ownRoomStatus reads 0. roomItem draws
 * one card, logs a click event and routes to the room, while roomList logs an impression event for
 * each position PullRefreshBox reports. Refresh and first load both call back into the model's
 * fetch methods, so the list shows whatever its state flows hold.
 */
package app.hilt.party

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.zenretix.app.R
import com.zenretix.nearby.party.dialogs.RedPacketRainDialog
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel
import app.login2.UserSession
import analyse.EventBuilder
import app.admin.ui.GenderBadge
import androidx.compose.ui.platform.LocalInspectionMode
import app.party.ui.CreateOrEditDialog
import app.dialogs.RoomRoleDialog
import app.files.DialogUtils
import app.camera.avatarUrl
import app.camera.toFullUrl
import app.party.ui.EmptyListComposables
import app.list.track.PageListState
import app.list.track.PullRefreshBox
import app.ui.composed.click
import app.ui.theme.ThemeColors
import app.route.RouteUri
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Draws the create-room banner. A tap anywhere on the row opens CreateOrEditDialog through
 * DialogUtils.showDialogSafely, using the context captured from the composition.
 */
@Composable
fun createHeader() {
    val context = LocalContext.current
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .height(82.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(15.dp)
            )
            .padding(start = 22.dp, end = 22.dp)
            .click {
                DialogUtils.showDialogSafely(context, CreateOrEditDialog())
            },
        verticalAlignment = Alignment.CenterVertically

    ) {
        Image (
            painter = painterResource(id = R.mipmap.party_create_header_icon),
            contentDescription = "",
        )
        // Weight 1f gives the text column all the width left between the two icons, which pushes
        // the add icon to the row's end.
        Column (
            modifier = Modifier.weight(1f).padding(start = 12.dp)
        ) {
            Text(
                text = "Create own room",
                fontSize = 17.sp,
                color = ThemeColors.Tertiary,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "Start your journey on Tovo",
                modifier = Modifier.padding(top = 3.dp),
                fontSize = 12.sp,
                color = Color(0xFF909093)
            )
        }
        Image (
            painter = painterResource(id = R.mipmap.party_create_header_add),
            contentDescription = "",
        )
    }
}

/**
 * Draws one room card. Every parameter has a default, so the card can be built with no arguments.
 * tab and idx feed only the click event, and model is only passed on to RoomActionCallback when
 * the role dialog opens.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun roomItem (room: PartyRoom = PartyRoom(), tab: String = "", idx: Int = -1, model: PartyHomeModel? = null) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(82.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(15.dp)
            )
            .click {
                // ext_info checks the cases in order: "following" if the room is followed, else
                // "own" if the host is the current user, else empty. A followed room hosted by the
                // user therefore reports "following".
                EventBuilder("click").setPageName("explore").also {
                    it.putString("tab", tab)
                    it.setPageElement("voice_room_card")
                    it.putString("room_id", room.id)
                    it.putInt(idx,"idx")
                    it.putInt(room.user_num, "audience_num")
                    it.putString("room_name", room.room_name)
                    it.putString("ext_info", if (room.is_follow) {
                        "following"
                    } else if (room.host_info.isMe) {
                        "own"
                    } else {
                        ""
                    })
                }. track()
                // Navigation runs after the event is tracked. The source carries the tab name, so
                // tab "mine" gives "party_list_mine".
                RouteUri.buildUri("/party/room").putExtra("id", room.id).putExtra("source", "party_list_${tab}").start(context)
            },
    ) {
        Row(
            modifier = Modifier
                .padding(start = 15.dp)
                .align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.size(55.dp)
            ) {
                // The avatar has its own click handler, so tapping it opens the host's user page
                // with the host info attached, not the room.
                GlideImage(
                    model = room.host_info?.avatar_url?.let { it.avatarUrl() },
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                        .click {
                            RouteUri.buildUri("/party/user")
                                .putExtra("id", room.host_info.virtual_id).putExtra("info", room.host_info).putExtra("source", "party_room_list")
                                .start()
                        },
                    contentScale = ContentScale.Crop
                )
                // A missing age or gender falls back to 0 before it is handed to the badge.
                GenderBadge(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = 2.dp),
                    room.host_info?.age ?: 0,
                    room.host_info?.gender ?: 0,
                    source = "party_list"
                )
            }
            // A null room_name becomes an empty string before getNameWithFlag builds the title.
            // The title wraps to at most two lines and then ends in an ellipsis.
            Text(
                text = room.host_info.getNameWithFlag(room.room_name ?: ""),
                fontSize = 16.sp,
                color = ThemeColors.Tertiary,
                modifier = Modifier.padding(start = 12.dp, end = 56.dp),
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // Rooms hosted by the current user get their own top-right layout. The badge row sits
        // further from the edge (end 44dp, top 1dp) to leave room for the OWN tag, and no follow
        // or admin button is drawn.
        if (room.host_info?.isMe == true) {
            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 1.dp, end = 44.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The label image loads only for a non-empty id. The null check already rules out
                // null, so the elvis fallback only satisfies the nullable type.
                if (!room.label_icon_id.isNullOrEmpty()) {
                    GlideImage(
                        model = (room.label_icon_id ?: "").toFullUrl(),
                        contentDescription = "",
                        modifier = Modifier
                            .offset(y = (-2).dp)
                            .widthIn(0.dp, 130.dp)
                            .height(20.dp),
                        alignment = Alignment.TopEnd,
                        contentScale = ContentScale.FillHeight
                    )
                }
                if (room.has_count_down_red_packet_rain) {
                    // The red packet icon needs both the room flag and
                    // RedPacketRainDialog.RedPacketRainConfig.isOpen() to be true.
                    if (RedPacketRainDialog.RedPacketRainConfig.isOpen()) {
                        Image(
                            painter = painterResource(id = R.mipmap.icon_red_packet),
                            contentDescription = "",
                            modifier = Modifier.size(17.dp)
                        )
                    }
                }
                if (room.is_password_room) {
                    Image(
                        painter = painterResource(id = R.mipmap.party_list_lock),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(17.dp)
                    )
                }
            }
            // Drawn after the badge row, so the tag layers above it. Its 15dp top-end rounding
            // matches the card's corner radius, which lets the tag sit flush in that corner.
            Text(
                text = "OWN",
                modifier = Modifier
                    .background(
                        color = Color(0xFFFDC604),
                        shape = RoundedCornerShape(topEnd = 15.dp, bottomStart = 12.dp)
                    )
                    .padding(start = 7.dp, top = 4.5.dp, end = 7.dp, bottom = 4.5.dp)
                    .align(Alignment.TopEnd),
                color = Color(0xFF141C2F),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium
            )
        } else {
            // Layout for rooms hosted by others: badges start at end 15dp, and the follow or admin
            // button can be added after the lock.
            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 7.dp, end = 15.dp),
                verticalAlignment = Alignment.Top
            ) {
                if (!room.label_icon_id.isNullOrEmpty()) {
                    GlideImage(
                        model = (room.label_icon_id ?: "").toFullUrl(),
                        contentDescription = "",
                        modifier = Modifier
                            .offset(y = (-2).dp)
                            .widthIn(0.dp, 130.dp)
                            .height(20.dp),
                        alignment = Alignment.TopEnd,
                        contentScale = ContentScale.FillHeight
                    )
                }
                if (room.has_count_down_red_packet_rain) {
                    if (RedPacketRainDialog.RedPacketRainConfig.isOpen()) {
                        Image(
                            painter = painterResource(id = R.mipmap.icon_red_packet),
                            contentDescription = "",
                            modifier = Modifier.size(17.dp)
                        )
                    }
                }
                // LocalInspectionMode is true only in the preview tool. There the lock and follow
                // icons always show, whatever the room data says.
                if (room.is_password_room || LocalInspectionMode.current) {
                    Image(
                        painter = painterResource(id = R.mipmap.party_list_lock),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(17.dp)
                    )
                }
                if (room.is_follow || LocalInspectionMode.current) {
                    // the current user counts as admin when either of its ids is in the room's admin list
                    val isAdmin = room.admins.contains(UserSession.getVirtualId()) || room.admins.contains(UserSession.getUserId().toString())
                    // isAdmin is computed during composition and captured by the click lambda. It
                    // selects both the icon drawn here and the flag handed to the dialog, so the
                    // two agree for the same composition.
                    Box(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .click {
                                val dialog = RoomRoleDialog()
                                dialog.isAdmin = isAdmin
                                // The callback receives the same model and admin flag. model is
                                // null when roomItem is built with its defaults.
                                dialog.onAction = RoomActionCallback(model, isAdmin)
                                DialogUtils.showDialogSafely(context, dialog)
                            }
                    ) {
                        Image(
                            painter = painterResource(id = if (isAdmin) R.mipmap.party_list_admin else R.mipmap.party_list_follow),
                            contentDescription = "",
                        )
                    }
                }
            }
        }
        // Audience count in the bottom-right corner, with an icon that depends on whether anyone
        // is present.
        Row(
            modifier = Modifier
                .padding(end = 15.dp, bottom = 12.dp)
                .align(Alignment.BottomEnd),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A plain ImageView filled by Glide stands in for a Compose image. The resource is
            // picked inside factory: party_list_anim when user_num is above 0, otherwise the
            // no-user icon.
            AndroidView(
                factory = {
                    val view = ImageView(it)
                    Glide.with(view)
                        .load(if (room.user_num > 0) R.mipmap.party_list_anim else R.mipmap.party_list_no_user_icon)
                        .into(view)
                    view
                },
                modifier = Modifier.size(12.dp)
            )
            // Counts of zero or below show as "0", so a negative user_num is never displayed.
            Text(
                text = if (room.user_num <= 0) "0" else room.user_num.toString(),
                fontSize = 12.sp,
                color = Color(0xFF909093),
                modifier = Modifier.padding(start = 1.dp),
            )
        }
    }
}

/** The "create own room" header of the mine tab, shown while the user has no room. */
private val createHeaderContent: @Composable () -> Unit = { createHeader() }

/**
 * Builds the list for one tab. Without a model the list falls back to local empty state: there is
 * no header, refresh does nothing, and no load is started.
 */
@Composable
fun roomList(tabIndex: Int = 0, model: PartyHomeModel? = null) {
    // Tab 0 reads the mine list and every other tab the recommended list. With no model, an empty PageListState
    // held across recompositions is used instead, so the list still renders.
    val state = (if (tabIndex == 0) model?.mineListState else model?.partyListState)?.collectAsState() ?: remember { mutableStateOf(
        PageListState<PartyRoom>()
    ) }
    // observeAsState starts at -1, so the header stays hidden until the LiveData emits. pullStatus
    // is null when there is no model.
    val pullStatus = model?.ownRoomStatus?.observeAsState(-1)
    // The header shows only on tab 0 and only when the status is exactly 0. For example, status 1,
    // status -1 or a missing model all give no header.
    val onStartHeat = if (pullStatus != null && pullStatus.value == 0 && tabIndex == 0) createHeaderContent else null
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        PullRefreshBox(
            modifier = Modifier.padding(start = 15.dp, end = 15.dp).fillMaxWidth(),
            listState = state,
            onRefresh = {
                when (tabIndex) {
                    0 -> {
                        // The toggle value is inverted before it is passed on. Tab 0 refreshes the mine list, and
                        // every other tab the recommended list.
                        model?.fetchMineList(!it)
                    }
                    else -> {
                        // This refresh path always passes true as the second argument, alongside
                        // the inverted toggle.
                        model?.fetchPartyList(!it, true)
                    }
                }
            },
            onPageClick = remember(state, tabIndex) {
                { position: Int ->
                    val item = position - 1
                    // The lookup index is position minus one. Position 0 gives index -1, for which
                    // getOrNull returns null, so no impression is sent; a position past the end is
                    // skipped the same way. Reading state.value inside the lambda uses the items
                    // current at call time, and remember rebuilds the lambda only when state or
                    // tabIndex changes.
                    state.value.items.getOrNull(item)?.also {
                        // Matches the click event in roomItem, except that the tab name comes from
                        // tabIndex and idx is the shifted lookup index.
                        EventBuilder("impr").setPageName("explore").also { t ->
                            t.putString("tab", if (tabIndex == 0) "mine" else "recommend")
                            t.setPageElement("voice_room_card")
                            t.putString("room_id", it.id)
                            t.putInt(item,"idx")
                            t.putInt(it.user_num, "audience_num")
                            t.putString("room_name", it.room_name)
                            t.putString("ext_info", if (it.is_follow) {
                                "following"
                            } else if (it.host_info?.isMe == true) {
                                "own"
                            } else {
                                ""
                            })
                        }.track()
                    }
                }
            },
            header = onStartHeat,
            emptyContent = EmptyListComposables.emptyRoomListContent
        ) { it, idx ->
            roomItem(it, if (tabIndex == 0) "mine" else "recommend", idx, model = model)
        }
    }
    // Keyed on model, so it runs on first composition and again whenever a different model
    // instance is passed. Only tab 0 loads here, passing true; other tabs are not loaded by this
    // effect.
    LaunchedEffect(key1 = model) {
        if (tabIndex == 0) {
            model?.fetchMineList(true)
        }
    }
}

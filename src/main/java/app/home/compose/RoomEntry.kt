/*
 * Draws a tappable green round room-entry button on a user detail page, logs a click event and
 * sends the viewer into that user's current party room. The composable holds three Animatables for
 * vertical offset, icon rotation and size scale. Scale follows the scroll position, while offset
 * and rotation are played by the two shake classes whenever the pager page changes.
 * navigateToPartyRoom picks one of three routes: reopen the room already joined, open the target
 * directly when no room is joined, or quit the joined room and open the target from the quit
 * callback.
 */
package app.home.compose

import analyse.EventBuilder
import app.di.AppState
import app.files.DialogUtils
import app.login2.GuestFragment
import app.login2.UserSession
import app.party3.PartyRoomManager
import app.route.RouteUri
import app.ui.composed.ClickModifierUtils
import party.chat.quitParty
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.PartyChatActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

// ============ 房间入口 ============

@Composable
fun RoomEntry(
    modifier: Modifier,
    userInfo: UserInfo,
    index: Int,
    scrollState: ScrollState?,
    roomState: PagerState?,
    source: String
) {
    val context = LocalContext.current
    val offsetY = remember { Animatable(0f) }
    val rotation = remember { Animatable(0f) }
    val scale = remember { Animatable(1f) }
    // Shrink the entry once the page has been scrolled a little
    val targetScale = remember {
        // Reading the scroll inside derivedStateOf means readers see a change only when the 10 px
        // threshold is crossed, not on every scroll pixel. A null scrollState keeps the scale at
        // 1.
        derivedStateOf { if (scrollState != null && scrollState.value > 10) 0.8f else 1f }
    }

    // "nearby" is checked before "chat", so a source containing both counts as nearby. For
    // example, "home_chat_list" becomes page "chats_user_detail" with source "chats_real". Other
    // sources pass through unchanged. A user with no current room is logged with room id 0.
    val onClick = {
        val pageName = if (source.contains("nearby")) "nearby_user_detail" else if (source.contains("chat")) "chats_user_detail" else source
        val realSource = if (source.contains("nearby")) "nearby_real" else if (source.contains("chat")) "chats_real" else source
        val event = EventBuilder("click")
        event.setPageName(pageName)
        event.setPageElement("enter_room")
        event.putLong(userInfo.user_id, "other_user_id")
        event.putInt(userInfo.cur_room?.room_id ?: 0, "room_id")
        event.track()
        if (UserSession.needsProfileImage()) {
            // When needsProfileImage() is true, the GuestFragment dialog is shown and no
            // navigation happens.
            DialogUtils.showDialog(context, GuestFragment())
        } else {
            // With no current room the id falls back to "0", and that id is still passed to
            // navigation.
            val id = userInfo.cur_room?.room_id?.toString() ?: "0"
            navigateToPartyRoom(id, realSource, userInfo.user_id.toString())
        }
    }

    val clickModifier = ClickModifierUtils.clickable(modifier, onClick)

    Box(modifier = clickModifier) {
        // The circle is 62 dp times scale, so it shrinks to 49.6 dp at scale 0.8, and the icon
        // shrinks from 28 to 22.4 dp. offsetY is rounded to whole pixels.
        Box(
            modifier = Modifier
                .padding(bottom = 28.dp)
                .offset { IntOffset(0, offsetY.value.roundToInt()) }
                .size((62 * scale.value).dp)
                .background(Color(0xFF53C570), CircleShape)
        ) {
            Image(
                painter = painterResource(R.drawable.icon_entry_room),
                contentDescription = "",
                modifier = Modifier
                    .size((scale.value * 28).dp)
                    .align(Alignment.Center)
                    .graphicsLayer {
                        rotationZ = rotation.value
                        // Pivots the rotation on the icon's bottom centre, so the icon swings
                        // rather than spins.
                        transformOrigin = TransformOrigin(0.5f, 1f)
                    }
            )
        }
    }

    // A new target cancels any running scale animation and tweens from the current value over 300
    // ms.
    LaunchedEffect(targetScale.value) { scale.animateTo(targetScale.value, tween(300)) }
    // Both shakes restart on each page change and run at the same time. Each one acts only when
    // this entry's index is the current page.
    LaunchedEffect(roomState?.currentPage) { RoomEntryLeftShake(roomState, index, offsetY).run() }
    LaunchedEffect(roomState?.currentPage) { RoomEntryRightShake(roomState, index, rotation).run() }
}

fun navigateToPartyRoom(roomId: String, source: String, trackingUserId: String) {
    val id = PartyRoomManager.getInstance().room?.roomLiveData?.value?.id
    // A null joined-room id never matches, so this shortcut only reopens the room already joined
    // and adds no source or tracking extras.
    if (roomId == id) {
        RouteUri.buildUri("/party/room")
            .putExtra("id", id)
            .start(null)
        return
    }
    // Without a current base activity, nothing opens, even when no room is joined.
    val activity = AppState.getCurrentBaseActivity() ?: return
    val partySession = PartyRoomManager.getInstance().room
    if (partySession == null) {
        RouteUri.buildUri("/party/room")
            .putExtra("id", roomId)
            .putExtra("source", source)
            .putExtra("tracking_user_id", trackingUserId)
            .start(null)
    } else {
        val rid = partySession.room.id
        // The success callback clears blockAnimation, leaves the old room and finishes the
        // activity if it is a PartyChatActivity. Only after that does it route to the new room. A
        // failure only shows the error toast.
        quitParty(rid, source, {
            PartyRoomManager.getInstance().room?.room?.blockAnimation = false
            PartyRoomManager.getInstance().leaveRoom(partySession, 0)
            if (activity is PartyChatActivity) {
                activity.finish()
            }
            RouteUri.buildUri("/party/room")
                .putExtra("id", roomId)
                .putExtra("source", source)
                .putExtra("tracking_user_id", trackingUserId)
                .start(null)
        }, ErrorToastHandler.INSTANCE)
    }
}

/*
 * Builds the room's "More" menu in Compose and wires each entry to an action. RoomMenu reads the
 * current room from the PartyRoomManager singleton to decide which entries exist and how they are
 * laid out. It then renders general entries through MenuRow and room tools through MenuSwitchRow.
 * Clicking an entry logs a "click" event with EventBuilder, then opens an activity or dialog,
 * flips a flag on the shared room object and posts a RoomState on EventBus, or asks the
 * MenuViewModel to update the counter. Most entries then call onDismiss.
 */
package app.ui.hiltlegacy

import androidx.compose.runtime.Composable
import android.content.Intent
import app.ui.composed.clickableItem
import com.zenretix.app.R
import com.zenretix.nearby.party.dialogs.RedPacketRainDialog
import com.zenretix.nearby.party.feature.store.BagActivity
import com.zenretix.nearby.party.feature.store.StoreActivity
import com.zenretix.nearby.party.feature.viewmodels.MenuViewModel
import app.files.DialogUtils
import party.music.PlayListFragment
import analyse.EventBuilder
import app.dialog.CommonDialog
import app.party.ui.RedPacketRainDialogFragment
import org.greenrobot.eventbus.EventBus
import menu.callbacks.SetTrueCallback
import menu.callbacks.updatePartyCounterStatus
import app.party3.PartyRoomManager
import app.party3.RoomState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Renders the whole menu. The model may be null, as in previews; it is only reached through safe
 * calls, so with no model the counter cannot be switched on and nothing fails. Every role check
 * reads PartyRoomManager at composition time, so the layout reflects the room state when the menu
 * is composed.
 */
@Composable
internal fun RoomMenu(model: MenuViewModel? = null, onDismiss: () -> Unit = {}) {

    // The context is read once during composition and captured by the click lambdas. Those lambdas
    // run later, outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // Only the top two corners are rounded. The padding gives the title 15dp of space above it and
    // leaves 24dp below the last row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF121212), RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
            .padding(top = 15.dp, bottom = 24.dp)
    ) {

        // Heading for the general entries, shown to every user.
        Text(
            text = "More",
            modifier = Modifier.padding(
                start = 15.dp,
                bottom = 15.dp
            ),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.W800
        )

        Row(
            modifier = Modifier.fillMaxWidth()
        ) {

            // This list is mutable because the Red Packet entry may be inserted at its front
            // below.
            val list = mutableListOf(
                RoomMenuItem(
                    title = "Store",
                    iconRes = R.drawable.party_store,
                    onClick = {
                        EventBuilder("click").apply {
                            // Logged before the activity starts. The room_id falls back to "" when
                            // there is no current room, so the event is still sent.
                            setPageElement("store")
                            setPageName("room_menu")
                            putString(
                                "room_id",
                                PartyRoomManager.getInstance().room?.room?.id ?: ""
                            )
                            track()
                        }
                        context.startActivity(Intent(context, StoreActivity::class.java))
                        onDismiss()
                    }
                ),
                RoomMenuItem(
                    title = "Bag",
                    iconRes = R.drawable.party_menu_bag,
                    onClick = {
                        EventBuilder("click").apply {
                            // Same event shape as Store, with page element "bag".
                            setPageElement("bag")
                            setPageName("room_menu")
                            putString(
                                "room_id",
                                PartyRoomManager.getInstance().room?.room?.id ?: ""
                            )
                            track()
                        }
                        context.startActivity(Intent(context, BagActivity::class.java))
                        onDismiss()
                    }
                )
            )
            // Previews always show the red packet entry
            if (LocalInspectionMode.current || RedPacketRainDialog.RedPacketRainConfig.isOpen()) {
                // Inserting at index 0 puts Red Packet first, so the order becomes Red Packet,
                // Store, Bag. Otherwise only Store and Bag appear.
                list.add(
                    0,
                    RoomMenuItem(
                        title = "Red Packet",
                        iconRes = R.mipmap.icon_red_packet,
                        onClick = {
                            EventBuilder("click").setPageName("room_menu").apply {
                                // This room_id has no "" fallback, so a null id is handed to
                                // putString here.
                                putString(
                                    "room_id",
                                    PartyRoomManager.getInstance().room?.room?.id
                                )
                                setPageElement("red_packet")
                                track()
                            }
                            val redPacketRainDialog = RedPacketRainDialogFragment()
                            DialogUtils.showDialog(context, redPacketRainDialog)
                            onDismiss()
                        }
                    )
                )
            }
            // Every entry in the list gets the same modifier, chosen per room role.
            list.forEach {
                MenuRow(
                    modifier = if (PartyRoomManager.getInstance().room?.isCurrentUserOnMic() == true ||
                        PartyRoomManager.getInstance().room?.isCurrentUserManager() == true
                    ) {
                        // On-mic users and managers get fixed 50dp cells with 20dp start padding,
                        // packed from the left above the tools row.
                        Modifier
                            .padding(start = 20.dp)
                            .width(50.dp)
                    } else {
                        // All other users share the width equally. For example, with three entries
                        // each cell takes one third of the row.
                        Modifier.weight(1f)
                    },
                    item = it
                )
            }


        }

        // The Room Tools section is shown to users who are on mic or who manage the room. In
        // inspection mode the heading is also drawn, even when no tool below qualifies.
        if (LocalInspectionMode.current ||
            PartyRoomManager.getInstance().room?.isCurrentUserOnMic() == true ||
            PartyRoomManager.getInstance().room?.isCurrentUserManager() == true
        ) {
            Text(
                text = "Room Tools",
                modifier = Modifier.padding(start = 15.dp, top = 22.dp, bottom = 15.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W800
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 5.dp)
            ) {
                // Each tool is added by its own role check. Music needs the user on mic, Sound
                // Effect needs on mic and manager, and Counter needs manager. For example, a
                // manager who is off mic sees only Counter.
                val list = mutableListOf<RoomMenuItem>()
                if (PartyRoomManager.getInstance().room?.isCurrentUserOnMic() == true) {
                    list.add(
                        RoomMenuItem(
                            title = "Music",
                            iconRes = R.drawable.menu_music,
                            onClick = {
                                if (PartyRoomManager.getInstance().room?.isCurrentUserOnMic() == true) {
                                    // The role is checked again at click time because it may have
                                    // changed since composition. If the user has left the mic,
                                    // nothing opens, but the menu is still dismissed.
                                    EventBuilder("click").setPageName("room_menu").apply {
                                        putString(
                                            "room_id",
                                            PartyRoomManager.getInstance().room?.room?.id
                                        )
                                        setPageElement("music")
                                        track()
                                    }
                                    val playListFragment = PlayListFragment()
                                    DialogUtils.showDialog(context, playListFragment)
                                }
                                onDismiss()
                            }
                        )
                    )
                }
                if (PartyRoomManager.getInstance().room?.isCurrentUserOnMic() == true
                    && PartyRoomManager.getInstance().room?.isCurrentUserManager() == true
                ) {
                    // selected mirrors the room's enable_sound_effect flag, so MenuSwitchRow shows
                    // the "On" badge while it is true.
                    list.add(
                        RoomMenuItem(
                            title = "Sound Effect",
                            selected = PartyRoomManager.getInstance().room?.room?.enable_sound_effect
                                ?: false,
                            iconRes = R.drawable.menu_sound_effect,
                            onClick = {
                                if (PartyRoomManager.getInstance().room?.isCurrentUserOnMic() == true
                                    && PartyRoomManager.getInstance().room?.isCurrentUserManager() == true
                                ) {
                                    EventBuilder("click").setPageName("room_menu").apply {
                                        putString(
                                            "room_id",
                                            PartyRoomManager.getInstance().room?.room?.id
                                        )
                                        // The page element is chosen from the state before the
                                        // toggle. When the flag is currently true, the click is
                                        // logged as closing.
                                        if (PartyRoomManager.getInstance().room?.room
                                                ?.enable_sound_effect == true
                                        ) {
                                            setPageElement("close_sound_effect")
                                        } else {
                                            setPageElement("open_sound_effect")
                                        }
                                        track()
                                    }
                                    // The flag is flipped in place on the shared room object, and
                                    // a null flag counts as false. For example, false becomes
                                    // true, and the posted RoomState then carries active = true.
                                    val roomInfo = PartyRoomManager.getInstance().room
                                    roomInfo?.room?.enable_sound_effect =
                                        !(roomInfo?.room?.enable_sound_effect ?: false)
                                    // The RoomState is posted on the default EventBus after the
                                    // flag changes, so any subscriber reads the new value. Nothing
                                    // is posted if the role check fails.
                                    EventBus.getDefault().post(
                                        RoomState().apply {
                                            active = PartyRoomManager.getInstance(
                                            ).room?.room?.enable_sound_effect ?: false
                                        }
                                    )
                                }

                                onDismiss()
                            }
                        )
                    )
                }
                if (PartyRoomManager.getInstance().room?.isCurrentUserManager() == true) {
                    list.add(
                        RoomMenuItem(
                            title = "Counter",
                            selected = PartyRoomManager.getInstance().room?.room?.counter_status
                                ?: false,
                            iconRes = R.drawable.menu_counter,
                            onClick = {

                                if (PartyRoomManager.getInstance().room?.isCurrentUserManager() == true) {
                                    // The status is captured once before any change. That snapshot
                                    // drives both the event name and which branch runs, so both
                                    // agree even if the room updates meanwhile.
                                    val counterStatus =
                                        PartyRoomManager.getInstance().room?.room?.counter_status
                                            ?: false
                                    EventBuilder("click").setPageName("room_menu").apply {
                                        putString(
                                            "room_id",
                                            PartyRoomManager.getInstance().room?.room?.id
                                        )
                                        setPageElement(
                                            if (counterStatus) "close_counter" else "open_counter"
                                        )
                                        track()
                                    }

                                    // Switching on needs a room id and a model. The request runs
                                    // updatePartyCounterStatus(roomId, true) through
                                    // requestWithResult, and SetTrueCallback receives the outcome.
                                    // The flag is not changed here.
                                    if (!counterStatus) {
                                        PartyRoomManager.getInstance().room?.room?.id?.let { roomId ->
                                            model?.requestWithResult(
                                                { model.updatePartyCounterStatus(roomId, true) },
                                                SetTrueCallback(model)
                                            )
                                        }
                                    } else {
                                        // Switching off first logs an impression under page
                                        // "voice_room". It then asks the user to confirm, and
                                        // RoomMenuListener built on the same model receives the
                                        // dialog's choice.
                                        EventBuilder("impr").setPageName("voice_room").apply {
                                            putString(
                                                "room_id",
                                                PartyRoomManager.getInstance().room?.room?.id
                                            )
                                            setPageElement("close_counter")
                                            track()
                                        }
                                        // The dialog arguments are passed in this order: title,
                                        // message, negative label, positive label, listener.
                                        CommonDialog.CommonDialogHelper.show(
                                            context, "Sure to turn off the counter?",
                                            "All the value on mic will be zero cleared and not be shown under mic",
                                            "Cancel", "Confirm", RoomMenuListener(model)
                                        )
                                    }
                                }
                            }
                        )
                    )
                }
                // Tool cells are always 55dp wide with 15dp start padding, with no weight. The row
                // therefore fills from the left however many tools are present.
                list.forEach {
                    MenuSwitchRow(
                        modifier = Modifier
                            .padding(start = 15.dp)
                            .width(55.dp),
                        item = it
                    )
                }
            }
        }
    }
}

/**
 * A single entry: a 50dp icon over a centred label. The whole column, including the caller's
 * modifier, forwards taps to item.onClick through clickableItem.
 */
@Composable
internal fun MenuRow(modifier: Modifier = Modifier, item: RoomMenuItem = RoomMenuItem()) {
    Column(
        modifier = modifier.clickableItem { item.onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty contentDescription means the icon carries no spoken label of its own.
        Image(
            painter = painterResource(id = item.iconRes),
            contentDescription = "",
            modifier = Modifier.size(50.dp)
        )

        // The label is drawn at 60% white under the icon.
        Text(
            text = item.title,
            modifier = Modifier
                .padding(top = 5.5.dp)
                .align(Alignment.CenterHorizontally),
            color = Color.White.copy(alpha = 0.6f),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * A tool entry, like MenuRow but wrapped in a Box so that a badge can overlay the icon. The inner
 * column is fixed at 50dp inside the caller's 55dp cell, so the top-end badge sits partly past the
 * icon's right edge.
 */
@Composable
internal fun MenuSwitchRow(modifier: Modifier = Modifier, item: RoomMenuItem = RoomMenuItem()) {
    Box(
        modifier = modifier
            .clickableItem { item.onClick() }
    ) {
        // The 5dp top padding lowers the icon so that the badge, aligned to the Box's top,
        // overlaps only its upper corner.
        Column(
            modifier = Modifier
                .width(50.dp)
                .padding(top = 5.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = item.iconRes),
                contentDescription = "",
                modifier = Modifier.size(50.dp)
            )

            Text(
                text = item.title,
                modifier = Modifier
                    .padding(top = 5.5.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }

        // Badge in the top-end corner while the tool is switched on
        if (item.selected) {
            // The badge is drawn with a half-transparent white border over a translucent white
            // fill. The background comes after the border, so it sits inside it under the padded
            // text.
            Text(
                text = "On",
                color = Color.White,
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .border(1.dp, Color(0xFFFFFFFF).copy(alpha = 0.5f), RoundedCornerShape(8.dp))
                    .background(Color(0x57FFFFFF), RoundedCornerShape(8.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            )
        }
    }
}

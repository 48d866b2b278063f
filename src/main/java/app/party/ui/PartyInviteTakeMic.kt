/*
 * Renders the popup inviting the current user to join the room owner on a mic, reading room data
 * from the PartyRoomManager singleton at each composition. The layout stacks a title image, a
 * white card pushed 82dp down, and a coin image drawn on top. Tapping Join now records a click
 * event and asks for audio permission. On a grant it takes the first free, enabled seat and then
 * closes the popup through both the model and onDismiss. The close icon closes it the same two
 * ways but records no event.
 */
package app.party.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import com.zenretix.nearby.party.viewmodels.PartyChatModel
import analyse.EventBuilder
import app.ui.composed.clickAction
import app.files.PermissionRequester
import app.party3.ChatManager
import app.party3.PartyRoomManager
import app.ui.theme.ThemeColors

@Composable
fun PartyInviteTakeMic(model: PartyChatModel? = null, onDismiss: () -> Unit = {}) {
    val context = LocalContext.current
    val partyRoom = PartyRoomManager.instance.room
    // Finds the mic entry held by the host. If host_info or its user_id is missing, the right side
    // is null, so any entry with no user_info or no user_id matches.
    val partyMicInfo = partyRoom?.room?.mic_info?.find {
        it.user_info?.user_id == PartyRoomManager.instance.room?.room?.host_info?.user_id
    }
    // With the host on a mic the generic label is shown; otherwise the first seated user's nickname
    val hostName = if (partyMicInfo == null) {
        // Example: the host is not seated and mic_info holds [empty, Alice, Bob], which gives
        // "Alice". If no seat has a user, the generic label is used.
        PartyRoomManager.instance.room?.room?.mic_info?.find {
            it.user_info != null
        }?.user_info?.nickname
            ?: "The room owner"
    } else {
        "The room owner"
    }

    // Children of a Box draw in order, so each later child sits above the earlier ones. The card
    // starts 82dp down so the title image shows above it, and the coin drawn last overlaps both.
    Box(Modifier.width(310.dp)) {
        Box(Modifier.fillMaxWidth(1f)) {
            Image(
                painterResource(R.mipmap.party_invite_take_mic_title_bg),
                "",
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
        Box(
            Modifier
                .padding(top = 82.dp)
                .wrapContentHeight()
                .background(Color.White, RoundedCornerShape(20.dp))
        ) {
            // FillWidth scales the background to the card's width and keeps its aspect ratio. The
            // Column is drawn after it, so the text sits over the image.
            Image(
                painterResource(R.mipmap.party_invite_take_mic_bg),
                "",
                modifier = Modifier
                    .fillMaxWidth(1f),
                contentScale = ContentScale.FillWidth
            )
            Column(
                Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 49.dp, bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "$hostName is inviting you to chat on the mic together \uD83D\uDE04",
                    color = ThemeColors.Primary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(
                        start = 23.dp,
                        top = 0.dp,
                        end = 23.dp
                    )
                )
                Row(Modifier.padding(top = 27.dp)) {
                    Text(
                        text = "Join now",
                        color = ThemeColors.Primary,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .background(Color(0xFFFDC604), RoundedCornerShape(28.dp))
                            .width(178.dp)
                            .clickAction {
                                // The click is tracked before the permission prompt, so it is
                                // logged even if permission is later denied.
                                val event = EventBuilder("click")
                                event.setPageElement("invite_tak_mic")
                                event.putString("action", "join_now")
                                event.putString("room_id", PartyRoomManager.instance.room?.room?.id)
                                event.track()
                                // Nothing in this callback runs unless the result is 0, so a
                                // denied request leaves the popup open.
                                PermissionRequester.requestPermissionsWithDialog(
                                    context,
                                    context.getString(R.string.party_chat),
                                    arrayOf("android.permission.RECORD_AUDIO"),
                                    true
                                ) { result ->
                                    // Granted: the first free, unlocked seat is taken.
                                    if (result == 0) {
                                        val room = PartyRoomManager.getInstance().room
                                        // Seats come from roomState.micList, not from the mic_info
                                        // list used for the name above. indexOfFirst gives -1 when
                                        // no seat qualifies, and a null room also gives -1.
                                        // Example: [host, taken, empty but disabled, empty and
                                        // enabled] gives 3.
                                        val seat = room?.roomState?.micList?.indexOfFirst { it.userInfo == null && it.isEnable } ?: -1
                                        if (room != null && seat >= 0) ChatManager.takeMicFromInvite(room, context, seat)
                                        // Dismissal still happens when no seat was found, so the
                                        // popup closes without the user taking a mic.
                                        model?.dismissInviteTakeMicPopup()
                                        onDismiss()
                                    }
                                }
                            }
                            .padding(top = 15.dp, bottom = 15.dp)
                    )
                }
            }
            // The close icon is drawn after the Column, so it stays tappable above the card's
            // content at the top-right corner.
            Image(
                painterResource(R.mipmap.party_invite_take_mic_close),
                "",
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .align(Alignment.TopEnd)
                    .clickAction {
                        model?.dismissInviteTakeMicPopup()
                        onDismiss()
                    }
            )
        }
        // The coin's 35dp offset is less than the card's 82dp, so it straddles the card's top
        // edge.
        Image(
            painterResource(R.mipmap.party_invite_take_mic_coin),
            "",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 35.dp)
        )
    }
}

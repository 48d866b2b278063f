/*
 * Draws a white rounded card that invites the user to follow the current party room, with a Follow
 * button and a close icon in the top-right corner. Both actions first hide the popup through the
 * model and then run onDismiss. Follow also logs a click event and asks the model to follow the
 * room if it has an id and is not followed yet. Close instead appends the room id to a JSON list
 * of rejected room ids kept in KvStore under a scoped key.
 */
package app.party.ui

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.party3.PartyRoomManager
import app.ui.composed.onClick
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.party.viewmodels.PartyChatModel
import analyse.EventBuilder
import app.files.KvStore
import app.files.JsonUtils

@Composable
internal fun InviteFollowBar(
    model: PartyChatModel? = null,
    onDismiss: (() -> Unit)? = EmptyUnitAction.INSTANCE
) {
		val context = LocalContext.current
		Box {
			Box(
				modifier = Modifier
					.wrapContentHeight()
					.background(Color.White, RoundedCornerShape(12.dp)),
			) {
				Row(modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 15.dp, vertical = 18.dp),
					verticalAlignment = Alignment.CenterVertically
				) {
					// weight(1f) gives the header all the row width left after the Follow button,
					// so long copy wraps instead of pushing the button out of the row.
					Text(
						text = HEADER_TEXT,
						modifier = Modifier
							.padding(end = 10.dp)
							.weight(1f),
						color = ThemeColors.Tertiary,
						fontSize = 15.sp,
						fontWeight = FontWeight.Medium,
					)
					Text(
						text = "Follow",
						modifier = Modifier
							.background(
								Color(0xFFFDC604),
								RoundedCornerShape(28.dp)
							)
							.wrapContentSize()
							.onClick {
								// Dismissal runs before the follow request, so the popup closes
								// even when the room is already followed or has no id.
								model?.dismissInviteFollowPopup()
								onDismiss?.invoke()
								EventBuilder("click").apply {
									setPageName("voice_room")
									putString("action", "party_invite_follow")
									putString("room_id", PartyRoomManager.getInstance().room?.room?.id)
									track()
								}

								val room = PartyRoomManager.getInstance().room?.room
								// is_follow must be exactly false; a null flag, a null room or an
								// empty id skips the request.
								if (room?.id?.isNotEmpty() == true && room.is_follow == false) {
									// The check above has already established that id is non-null
									// and non-empty, so the !! cannot throw here.
									model?.followParty(room.id!!, true)
								}
							}
							.padding(horizontal = 18.dp, vertical = 6.dp),
						color = ThemeColors.Tertiary,
						fontSize = 16.sp,
						fontWeight = FontWeight.Bold,
						textAlign = TextAlign.Center,
					)
				}
				Image(
					painter = painterResource(R.mipmap.party_invite_take_mic_close),
					contentDescription = "",
					modifier = Modifier
						.padding(top = 2.dp, end = 2.dp)
						.align(Alignment.TopEnd)
						.onClick {
							model?.dismissInviteFollowPopup()
							onDismiss?.invoke()
							// 记录已拒绝关注邀请的房间
							val saved = KvStore.getScopedString("key_reject_invite_follow_party_room_data")
							// Starts empty. An empty parsed list leaves this fresh list in place,
							// and a parse failure is logged and also falls back to it, so the
							// stored value is then replaced by a list holding only the new id.
							var list: MutableList<String> = ArrayList()
							if (!saved.isNullOrEmpty()) {
								try {
									val parsed = JsonUtils.parseList(String::class.java, saved).toMutableList()
									if (parsed.isNotEmpty()) {
										list = parsed
									}
								} catch (e: Exception) {
									Log.e("PartyChatModel", "isInviteFollowPartyRoomDisable parse error,msg:" + e.localizedMessage)
								}
							}
							// With no current room id nothing is appended, yet the list is still
							// written back. A room closed twice is appended twice, because nothing
							// removes duplicates.
							PartyRoomManager.getInstance().room?.room?.id?.let {
								list.add(it)
							}
							KvStore.putScopedString("key_reject_invite_follow_party_room_data", JsonUtils.toJson(list))
						}
				)
			}
		}
}

private val HEADER_TEXT = "Like this room? After following, you find it in Mine tab"

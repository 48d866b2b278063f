/*
 * Renders a room settings screen in Compose: a top bar followed by six 64 dp rows, each with a
 * bold label on the left and a current value on the right. Values come from the optional
 * AdminsViewModel's LiveData, or from locally remembered defaults when no model is passed. The
 * follower count instead comes from the current room held by PartyRoomManager. Tapping the name,
 * admin, followers, mode or theme row opens a dialog through showDialogSafely, and the mode row
 * sends a click analytics event first. The password row has no tap handler; its ToggleSwitch
 * callback starts a set or unset request on the model against the current room, and does nothing
 * when either the model or the room is missing.
 */
package app.party3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import app.ui.composed.noRippleClickable
import app.files.DialogUtils.showDialogSafely
import app.party.ui.AdminListDialog
import app.party.ui.RoomModeDialogFragment
import app.party.ui.AdminsFragment
import app.party.ui.CreateOrEditDialog
import app.party.ui.FollowersDialogFragment
import app.party2.SetPasswordCoroutine
import app.party2.SetPasswordFailureHandler
import app.party2.SetPasswordSuccessHandler
import app.party2.UnsetPasswordCoroutine
import app.party2.UnsetPasswordErrorHandler
import app.party2.UnsetPasswordSuccessAction
import analyse.EventBuilder
import app.ui.theme.ThemeColors
import app.admin.ui.AppTopBar
import app.admin.ui.ToggleSwitch
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

/**
 * The model is optional so the screen can be composed without one. In that case every row shows
 * its remembered default, and the password switch callback has no model to send a request through.
 */
@Composable
fun RoomSettings(model: AdminsViewModel? = null) {
    val context = LocalContext.current

    // This stays null when PartyRoomManager has no room or the room has no LiveData, and the
    // Followers row then falls back to 0. When it is observed, the value starts as the LiveData's
    // current value, so it can still be null before the first emission.
    val planetType = PartyRoomManager.getInstance().room?.roomLiveData?.observeAsState()

    // observeAsState without an initial value yields a nullable state seeded from the LiveData's
    // current value, which is why the name is later read as msg ?: "". The remember fallback is
    // used only when the model or its roomName is null.
    val msg by model?.roomName?.observeAsState() ?: remember { mutableStateOf("") }
    // Unlike the other values, this one keeps the State object itself rather than delegating with
    // by, because it is passed whole to ToggleSwitch as the switch's checked state.
    val channelType = model?.isPasswordRoom?.observeAsState() ?: remember { mutableStateOf(false) }
    // This is the admin count shown in the Admin row. It is 0 when there is no model.
    val lockedAdminSwitch by model?.adminCount?.observeAsState() ?: remember { mutableIntStateOf(0) }
    // This holds the model's backgroundName, which the Theme row displays. Without a model it
    // reads "Default".
    val isUseVideo by model?.backgroundName?.observeAsState() ?: remember { mutableStateOf("Default") }
    // This holds the model's micLayout, which the Room Mode row maps to a label. The fallback
    // "classic_10" is one of the mapped keys, so without a model the row reads "Classic 10 mic".
    val callType by model?.micLayout?.observeAsState() ?: remember { mutableStateOf("classic_10") }
    // This holds the model's roomPassword, shown as plain text in the Password row. It is empty
    // when there is no model.
    val mediaType by model?.roomPassword?.observeAsState() ?: remember { mutableStateOf("") }

    // Horizontal inset in dp, used both as the start padding of every label and as the end padding
    // of every value row.
    val toDp: Int = 15

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {

        // The top bar sits above the rows and takes no click handler here.
        AppTopBar(title = "Settings")

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
        ) {
            Text(
                text = "Room Name",
                modifier = Modifier
                    .padding(start = toDp.dp)
                    .align(Alignment.CenterStart),
                color = ThemeColors.Primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            // Only this right-hand Row is clickable, so taps on the label side of the row do
            // nothing. The click is wired with noRippleClickable, not a standard ripple clickable.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = toDp.dp)
                    .noRippleClickable {
                        // A new dialog instance is created on each tap, so no dialog state is kept
                        // between openings.
                        val createOrEditDialog = CreateOrEditDialog()
                        showDialogSafely(context, createOrEditDialog)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The width is capped at 100 dp and limited to one ellipsized line, so a long room
                // name is cut short instead of pushing the arrow out of the row.
                Text(
                    text = msg ?: "",
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .widthIn(0.dp, 100.dp),
                    color = ThemeColors.Primary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The arrow has an empty contentDescription and a fixed gray tint. The same arrow
                // is repeated in every clickable row.
                Image(
                    painter = painterResource(R.mipmap.party_entry_right_arrow),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(Color(0xFF838995))
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
        ) {
            Text(
                text = "Admin",
                modifier = Modifier
                    .padding(start = toDp.dp)
                    .align(Alignment.CenterStart),
                color = ThemeColors.Primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = toDp.dp)
                    .noRippleClickable {
                        val adminDialog = AdminListDialog()
                        showDialogSafely(context, adminDialog)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count is rendered with toString, for example 3 becomes "3".
                Text(
                    text = lockedAdminSwitch.toString(),
                    modifier = Modifier.padding(end = 4.dp),
                    color = ThemeColors.Primary,
                    fontSize = 16.sp
                )

                Image(
                    painter = painterResource(R.mipmap.party_entry_right_arrow),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(Color(0xFF838995))
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
        ) {
            Text(
                text = "Followers",
                modifier = Modifier
                    .padding(start = toDp.dp)
                    .align(Alignment.CenterStart),
                color = ThemeColors.Primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = toDp.dp)
                    .noRippleClickable {
                        val followersDialog = FollowersDialogFragment()
                        showDialogSafely(context, followersDialog)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // If room, its LiveData or its current value is null, this shows "0". Otherwise it
                // shows follower_num from the room value.
                Text(
                    text = (planetType?.value?.follower_num ?: 0).toString(),
                    modifier = Modifier.padding(end = 4.dp),
                    color = ThemeColors.Primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )

                Image(
                    painter = painterResource(R.mipmap.party_entry_right_arrow),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(Color(0xFF838995))
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
        ) {
            Text(
                text = "Room Mode",
                modifier = Modifier
                    .padding(start = toDp.dp)
                    .align(Alignment.CenterStart),
                color = ThemeColors.Primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = toDp.dp)
                    .noRippleClickable {
                        // The analytics event is built and tracked before the dialog is shown. It
                        // carries the page name, the element name and the current room id.
                        EventBuilder("click").apply {
                            setPageName("room_settings")
                            setPageElement("room_mode")
                            // If there is no current room, the room_id is passed as null.
                            putString("room_id", PartyRoomManager.getInstance().room?.room?.getId())
                            track()
                        }
                        val adminDialog = RoomModeDialogFragment()
                        showDialogSafely(context, adminDialog)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Known layout keys map to display labels, for example "team_11" becomes "Team 11
                // mic". Any other value, including null, renders as an empty string.
                Text(
                    text = when (callType) {
                        "team_10" -> "Team 10 mic"
                        "team_11" -> "Team 11 mic"
                        "classic_10" -> "Classic 10 mic"
                        "classic_15" -> "Classic 15 mic"
                        else -> ""
                    },
                    modifier = Modifier.padding(end = 4.dp),
                    color = ThemeColors.Primary,
                    fontSize = 16.sp
                )

                Image(
                    painter = painterResource(R.mipmap.party_entry_right_arrow),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(Color(0xFF838995))
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
        ) {
            Text(
                text = "Theme",
                modifier = Modifier
                    .padding(start = toDp.dp)
                    .align(Alignment.CenterStart),
                color = ThemeColors.Primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = toDp.dp)
                    .noRippleClickable {
                        // The Theme row opens AdminsFragment, and its value text is the model's
                        // backgroundName.
                        val adminDialog = AdminsFragment()
                        showDialogSafely(context, adminDialog)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null backgroundName from the model renders as empty text.
                Text(
                    text = isUseVideo ?: "",
                    modifier = Modifier.padding(end = 4.dp),
                    color = ThemeColors.Primary,
                    fontSize = 16.sp
                )

                Image(
                    painter = painterResource(R.mipmap.party_entry_right_arrow),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(Color(0xFF838995))
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
        ) {
            Text(
                text = "Password",
                modifier = Modifier
                    .padding(start = toDp.dp)
                    .align(Alignment.CenterStart),
                color = ThemeColors.Primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            // This Row has no click modifier, so only the ToggleSwitch reacts to input here.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = toDp.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The current password is shown as visible text next to the switch, with 10 dp
                // spacing in place of the 4 dp used by the other rows.
                Text(
                    text = mediaType ?: "",
                    modifier = Modifier.padding(end = 10.dp),
                    color = ThemeColors.Primary,
                    fontSize = 16.sp
                )

                // The switch is sized 44 by 24 dp and clipped to a 14 dp corner radius, with a 16
                // dp thumb. It is bound to channelType, the model's isPasswordRoom state.
                ToggleSwitch(
                    Modifier
                        .size(44.dp, 24.dp)
                        .clip(RoundedCornerShape(14.dp)),
                    channelType,
                    thumbSize = 16.dp,
                    onSwitch = { curSwitch, showLoading ->
                        // Turning the switch on sets a random four-digit password, turning it off removes it
                        if (curSwitch.value != true) {
                            // nextInt has an exclusive upper bound, so the value is drawn from
                            // 1000 to 9999 and its string is always four digits with no leading
                            // zero, for example 4821 becomes "4821".
                            val password = SecureRandom().asKotlinRandom().nextInt(1000, 10000).toString()

                            model?.let {
                                // A single callback object holds the model, the new password, the
                                // switch state and the loading flag. It is shared by the success
                                // and failure handlers below.
                                val setRoomPasswordCallback = SetRoomPasswordCallback(it, password, curSwitch, showLoading)

                                // If there is no current room, no request is made and the switch
                                // state is left to the callback's absence.
                                PartyRoomManager.getInstance().room?.let { currentRoom ->
                                    it.request(
                                        action = SetPasswordSuccessHandler(setRoomPasswordCallback, currentRoom, password),
                                        block = SetPasswordCoroutine(it, currentRoom, password),
                                        onError = SetPasswordFailureHandler(setRoomPasswordCallback, currentRoom, password),
                                    )
                                }
                            }
                        } else {
                            // The unset path takes no password. Its callback holds only the model,
                            // the switch state and the loading flag, and it is shared by the
                            // success and error handlers.
                            model?.let {
                                val unset = UnsetRoomPasswordCallback(it, curSwitch, showLoading)
                                // As with setting, the request runs only when both the model and a
                                // current room exist. It passes the unset coroutine as the block
                                // and the two handlers as action and onError.
                                PartyRoomManager.getInstance().room?.let { currentRoom ->
                                    it.request(
                                        action = UnsetPasswordSuccessAction(unset, currentRoom),
                                        block = UnsetPasswordCoroutine(it, currentRoom),
                                        onError = UnsetPasswordErrorHandler(unset, currentRoom),
                                    )
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}

/*
 * Renders the "Send to" recipient row of a gift panel, switching between a picker of users on mic
 * and a single couple target. CoupleGiftSection observes three sources on PartyGiftViewModel: the
 * selected gift state, the mic users and the received users. The received-users list is the shared
 * selection state. It is written when an avatar is tapped, when the "All" chip is tapped, or when
 * the couple is found among the mic users. CoupleGiftItem draws one avatar and reads that same
 * list to decide whether to mark it as selected. When fromMiniProfile is set, the row is fixed to
 * the first received user and tapping an avatar does nothing.
 */
package app.benefit

import app.login2.VirtualUserModel
import android.view.Gravity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.noRippleClickable
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import app.camera.toFullUrl
import app.camera.observeAsStateOrCurrent
import app.util.DensityUtils
import app.party.gift.PartyGiftViewModel
import app.party3.PartyRoomManager
import analyse.EventBuilder
import app.files.ToastUtils

@Composable

fun CoupleGiftSection(modifier: Modifier = Modifier, giftViewModel: PartyGiftViewModel? = null) {

    // Null when there is no view model; canSend then receives null for both arguments.
    val selectedGiftsMeta = giftViewModel?.selectedState?.observeAsState()

    // The nested selectedGift source is only observed once the selected-state value exists, so
    // selectedGifts stays null until then.
    val selectedGifts = selectedGiftsMeta?.value?.selectedGift?.let {

        it.observeAsStateOrCurrent(selectedGiftsMeta.value)

    }

    // Giving emptyList as the initial value keeps the observed value a non-null list whenever a
    // view model exists.
    val micUsers = giftViewModel?.micUsers?.observeAsState(emptyList())

    val receivedUsers = giftViewModel?.receivedUsers?.observeAsState(emptyList())

    val context = LocalContext.current

    Row(

        modifier = modifier

            .fillMaxWidth(1F)

            .padding(start = 10.dp, end = 10.dp)

            .height(50.dp),

        verticalAlignment = Alignment.CenterVertically

    ) {

        Text(

            text = "Send to",

            fontSize = 14.sp,

            color = Color(0xFF707277)

        )

        // When canSend returns false, the general recipient picker is shown; otherwise only
        // the current user's couple can be targeted.
        if (!canSend(selectedGiftsMeta?.value, selectedGifts?.value)) {

            // The mini-profile path needs receivedUsers to already hold at least one user: the !!
            // and first() throw on a null or empty list.
            if (giftViewModel != null && giftViewModel.fromMiniProfile) {

                val user = giftViewModel.receivedUsers.value!!.first()

                CoupleGiftItem(Modifier.padding(start = 10.dp), user, giftViewModel)

                Text(

                    modifier = Modifier

                        .padding(start = 4.dp)

                        .weight(1F),

                    text = user.nickname,

                    fontSize = 14.sp,

                    color = Color(0xFFAFB0B4),

                    maxLines = 1,

                    overflow = TextOverflow.Ellipsis

                )

            } else {

                LazyRow(

                    modifier = Modifier

                        .weight(1F)

                        .padding(start = 10.dp),

                    horizontalArrangement = Arrangement.spacedBy(8.dp)

                ) {

                    // The item count falls back to 0 without a view model, so the micUsers!!
                    // inside the lambda is only reached when micUsers is non-null.
                    items(micUsers?.value?.size ?: 0) { index ->

                        CoupleGiftItem(user = micUsers!!.value[index], giftViewModel = giftViewModel)

                    }

                }

                val micUserList = micUsers?.value

                // The "All" chip only appears when more than one user is on mic; with a single
                // user, its avatar is the only choice.
                if (micUserList != null && micUserList.size > 1) {

                    // Tapping one avatar always stores a one-element list, so a size above 1 can
                    // only come from "All". For example, with three users on mic, tapping "All"
                    // stores three users (true), and tapping one avatar afterwards stores one user
                    // (false).
                    val isSelectedAllUser = receivedUsers!!.value.size > 1

                    val colorText =

                        if (isSelectedAllUser) Color.White else Color(0xFF707277)

                    // The highlight is resolved at composition time, so it is built with composed.
                    val itemBuilder = Modifier.padding(start = 10.dp).composed {

                        if (isSelectedAllUser) {

                            // A filled chip marks the selected state; the unselected state uses an
                            // outline of the same grey as the text.
                            background(Color(0xFFFDC604), RoundedCornerShape(14))

                        } else {

                            border(1.dp, Color(0xFF707277), RoundedCornerShape(14))

                        }

                    }

                    Text(

                        modifier = itemBuilder

                            .padding(12.dp, 3.5.dp, 12.dp, 3.5.dp)

                            .noRippleClickable {

                                // The toast only shows when switching to all, but the event and
                                // the reassignment below run on every tap.
                                if (!isSelectedAllUser) {

                                    ToastUtils.showToast(

                                        context,
                                        String.format("send to %s", "all on mic"),

                                        0,

                                        Gravity.CENTER,

                                        -DensityUtils.dp2px(60F)

                                    )

                                }

                                // The room id is read through nullable calls, so it may be null
                                // when no room is loaded.
                                val event = EventBuilder("click").setPageName("gift_menu")

                                event.putString("room_id", PartyRoomManager.getInstance().room?.room?.id)

                                event.setPageElement("all")

                                event.track()

                                // Copies the current mic list into the received list, which
                                // selects every mic user and makes every CoupleGiftItem show its
                                // marker.
                                giftViewModel!!.receivedUsers.value = giftViewModel.micUsers.value?.toMutableList()

                            },

                        text = "All",

                        fontSize = 14.sp,

                        color = colorText,

                        fontWeight = FontWeight.SemiBold

                    )

                }

            }

        } else {

            if (giftViewModel != null && giftViewModel.fromMiniProfile) {

                val user = giftViewModel.receivedUsers.value!!.first()

                // Even on the mini profile, the fixed user is only shown when the view model
                // accepts a couple target; otherwise a notice replaces the avatar.
                if (giftViewModel.isCoupleTargetValid()) {

                    CoupleGiftItem(Modifier.padding(start = 10.dp), user, giftViewModel)

                    Text(

                        modifier = Modifier

                            .padding(start = 4.dp)

                            .weight(1F),

                        text = user.nickname,

                        fontSize = 14.sp,

                        color = Color(0xFFAFB0B4),

                        maxLines = 1,

                        overflow = TextOverflow.Ellipsis

                    )

                } else {

                    Text(

                        modifier = Modifier

                            .padding(start = 4.dp)

                            .weight(1F),

                        text = "   Not your CP",

                        fontSize = 14.sp,

                        color = Color(0xFFAFB0B4),

                        maxLines = 1,

                        overflow = TextOverflow.Ellipsis

                    )

                }

            } else {

                // Outside the mini profile, the couple-only branch first needs a valid couple
                // target before searching the mic list.
                if (giftViewModel != null && giftViewModel.isCoupleTargetValid()) {

                    // Look for the current user's couple among the users on mic.
                    val user = micUsers?.value?.firstOrNull {

                        // The current user's couple info is read on each comparison. A null
                        // couple_user_info matches no one, so user ends up null.
                        val coupleUserInfo = VirtualUserModel.getUserInfo().couple_user_info

                        coupleUserInfo != null && it.user_id == coupleUserInfo.user_id

                    }

                    // When the couple is not among the mic users, the full mic picker is shown
                    // instead.
                    if (user == null) {

                        LazyRow(

                            modifier = Modifier

                                .weight(1F)

                                .padding(start = 10.dp),

                            horizontalArrangement = Arrangement.spacedBy(8.dp)

                        ) {

                            items(micUsers?.value?.size ?: 0) { index ->

                                CoupleGiftItem(user = micUsers!!.value[index], giftViewModel = giftViewModel)

                            }

                        }

                    } else {

                        // This assignment runs during composition whenever the couple is on mic,
                        // so the recipient is pinned to the couple without a tap.
                        giftViewModel.receivedUsers?.let { it.value = listOf(user) }

                        CoupleGiftItem(Modifier.padding(start = 10.dp), user, giftViewModel)

                        Text(

                            modifier = Modifier

                                .padding(start = 4.dp)

                                .weight(1F),

                            text = user.nickname,

                            fontSize = 14.sp,

                            color = Color(0xFFAFB0B4),

                            maxLines = 1,

                            overflow = TextOverflow.Ellipsis

                        )

                    }

                } else {

                    // Shown when there is no view model or the couple target is not valid.
                    Text(

                        modifier = Modifier

                            .padding(start = 4.dp)

                            .weight(1F),

                        text = "   CP not here",

                        fontSize = 14.sp,

                        color = Color(0xFFAFB0B4),

                        maxLines = 1,

                        overflow = TextOverflow.Ellipsis

                    )

                }

            }

        }

    }

}

/**
 * Draws one recipient avatar inside a circular border. Its highlight comes from whether its
 * user_id appears in the view model's receivedUsers. Tapping it makes that user the sole
 * recipient, except when fromMiniProfile is set.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable

fun CoupleGiftItem(modifier: Modifier = Modifier, user: UserInfo = UserInfo(), giftViewModel: PartyGiftViewModel? = null) {

    val receivedUsers = giftViewModel?.receivedUsers?.observeAsState(emptyList())

    val context = LocalContext.current

    // The index is -1 both when the user is not in the received list and when there is no view
    // model.
    val selectedPosition = receivedUsers?.value

        ?.indexOfFirst { it.user_id == user.user_id } ?: -1

    // For example, with received users [A, B], the item for B gets index 1 and is marked, unless
    // the view model comes from a mini profile.
    val isAvailable = selectedPosition >= 0 && (giftViewModel == null || !giftViewModel.fromMiniProfile)

    Box(

        modifier = modifier

            .border(0.5.dp, if (isAvailable) Color(0xFFFDC604) else Color.Transparent, CircleShape)

            .noRippleClickable {

                // On the mini profile, taps are ignored, so the fixed recipient cannot be changed.
                if (giftViewModel == null || !giftViewModel.fromMiniProfile) {

                    ToastUtils.showToast(

                        context,
                        String.format("send to %s", user.nickname),

                        0,

                        Gravity.CENTER,

                        -DensityUtils.dp2px(60F)

                    )

                    val event = EventBuilder("click").setPageName("gift_menu")

                    event.putString("room_id", PartyRoomManager.getInstance().room?.room?.id)

                    event.putLong(user.user_id, "other_user_id")

                    event.track()

                    // A one-element list replaces any earlier selection, including an "All"
                    // selection, so other avatars lose their marker.
                    giftViewModel?.receivedUsers?.value = listOf(user)

                }

            }

    ) {

        // The 28dp avatar is centred and clipped to a circle, so the 0.5dp border on the outer Box
        // frames it.
        GlideImage(

            model = user.avatar_url.toFullUrl(),

            contentDescription = "",

            modifier = Modifier.size(28.dp).align(Alignment.Center).clip(CircleShape),

            contentScale = ContentScale.Crop

        )

        // Selected avatars get a half-transparent black circle of the same size, with the selected
        // icon centred on top.
        if (isAvailable) {

            Box(

                modifier = Modifier

                    .background(Color(0x80000000), CircleShape)

                    .size(28.dp)

                    .align(Alignment.Center)

            ) {

                Image(

                    painter = painterResource(R.mipmap.party_gift_member_selected),

                    contentDescription = "",

                    modifier = Modifier.align(Alignment.Center)

                )

            }

        }

    }

}

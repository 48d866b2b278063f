/*
 * Draws a party member's profile card in Jetpack Compose from a UserInfo that MemberInfoCard reads
 * from the view model's userInfo LiveData. A white rounded panel holds the name row, up to two
 * dress titles, the seat row and the action bar. Above it, a top-centred layer holds the
 * profile-card frame and either the couple view or the avatar, and a report icon sits at the top
 * start. Taps on the card, on a seat or from an opened dialog all call the same onClick. While the
 * card is in composition, a lifecycle observer built from the model stays attached to the current
 * lifecycle owner.
 */
package app.party.ui

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.party.PartyAvatarImage
import app.ui.composed.clickAction
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel
import com.zenretix.nearby.party.feature.store.FrameResource
import app.chat.isCoupleEnabled
import app.admin.ui.GenderBadge
import party.profile.ui.DressTitleItem
import app.profile.ui.MemberInfoDialog
import app.camera.avatarUrl
import app.camera.toFullUrl
import app.camera.toSignedUrl
import party.member.MemberActionBar
import party.member.MemberSeatRow
import app.route.RouteUri
import app.ui.theme.PrimaryTextColor
import app.store.frame.FrameMedia

/**
 * Shows at most the first two dress titles, and a null or empty list renders nothing. With one
 * title the row gets 15dp start padding; with two or more it gets none. For example, three titles
 * show titles 0 and 1 side by side with a 15dp gap.
 */
@Composable
fun DressTitles(info: UserInfo = UserInfo()) {
    val list = info.dress?.titles
    if (list?.isNotEmpty() == true) {
        Row(
            modifier = Modifier.padding(
                start = if ((info.dress?.titles?.size ?: 0) > 1) 0.dp else 15.dp,
                top = 7.dp
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DressTitleItem(info.dress?.titles!![0])
            // The spacer is added even when there is only one title, so that title is followed by
            // 15dp of empty space.
            Spacer(modifier = Modifier.width(15.dp))
            if ((info.dress?.titles?.size ?: 0) > 1) {
                DressTitleItem(info.dress?.titles!![1])
            }
        }
    }
}

/**
 * The model may be null. The seat row and action bar still receive it as is, and the lifecycle
 * observer is built from it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MemberInfoCard(
    model: MemberInfoViewModel? = null,
    onClick: () -> Unit = {}
) {
    val owner = LocalLifecycleOwner.current

    // With a model, the state follows the userInfo LiveData and starts from an empty UserInfo. If
    // the model or its userInfo is null, a remembered UserInfo with user_id 123 is used and never
    // changes.
    val info by model?.userInfo?.observeAsState(UserInfo()) ?: remember { mutableStateOf(UserInfo(user_id = 123)) }
    val cm = model?.chatManager
    info.let {
        Box(modifier = Modifier.clickAction { onClick() }) {
            // The 40dp top padding pushes the white panel down, so the avatar box aligned
            // TopCenter in the outer Box overlaps the panel's top edge.
            Column(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
                    .padding(bottom = 15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 63dp top padding keeps the name row below the overlapping avatar. The name's
                // weight with fill = false lets it shrink and ellipsize, so the badges after it
                // keep their width.
                Row(
                    modifier = Modifier.padding(start = 15.dp, top = 63.dp, end = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //用户信息
                    Text(
                        text = it.getNameWithFlag(it.nickname),
                        modifier = Modifier.weight(1f, fill = false),
                        color = PrimaryTextColor,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Thin,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The charisma icon is drawn only when its value is non-empty, and its URL is
                    // signed before Glide loads it. Tapping it opens the charm help page through
                    // the /web route.
                    if (!TextUtils.isEmpty(it.charisma_icon)) {
                        val domain = it.charisma_icon.toSignedUrl()
                        GlideImage(
                            model = domain,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 4.dp, end = 4.dp)
                                .width(25.dp)
                                .height(20.dp)
                                .clickAction {
                                    RouteUri.buildUri("/web")
                                        .putExtra(
                                            "url",
                                            "https://h5.service.example/qa/index.html?immersion=1&source=mini_profile#/gift-and-charm"
                                        )
                                        .start()
                                }
                        )
                    }
                    //有tag角色显示tag
                    if (cm?.isHost(it.virtual_id) == true || LocalInspectionMode.current) {
                        // The tag row appears only when chatManager reports the member as host, or
                        // always in inspection mode. isAdmin then picks the style: true shows the
                        // host icon with the "Owner" label and the first tint, false shows
                        // "Admin". The background uses the same colour at 0.12 alpha.
                        val isA = cm?.isAdmin(it.virtual_id) == true
                        Row(
                            modifier = Modifier
                                .padding(start = 4.dp, top = 3.dp)
                                .background(
                                    (if (isA) Color(0xFFFDB004) else Color(0xFF48BEFF)).copy(alpha = 0.12f),
                                    RoundedCornerShape(8.5.dp)
                                )
                                .padding(top = 2.5.dp, bottom = 2.5.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(
                                    if (isA) R.mipmap.party_role_host_v2 else R.mipmap.party_role_admin
                                ),
                                contentDescription = "",
                                modifier = Modifier.padding(start = 5.dp)
                            )
                            Text(
                                text = if (isA) "Owner" else "Admin",
                                modifier = Modifier.padding(start = 1.dp, end = 5.dp),
                                color = if (isA) Color(0xFFFDB004) else Color(0xFF39B9FF),
                                fontSize = 10.sp
                            )
                        }
                    }
                    // The gender and age badge comes after the name and tag, with "member_info" as
                    // its source.
                    GenderBadge(
                        Modifier.padding(start = 5.dp),
                        age = it.age,
                        gender = it.gender,
                        source = "member_info"
                    )

                    // The recharge agent icon is shown only when is_agent is true. It is 18dp
                    // high, and its width follows the image.
                    if (it.is_agent) {
                        Image(
                            painter = painterResource(R.mipmap.icon_recharge_agent),
                            contentDescription = "",
                            modifier = Modifier.padding(start = 6.dp).height(18.dp).wrapContentWidth()
                        )
                    }
                }

                // Dress titles, seat row and action bar come after the name row in this order. The
                // last two forward their taps to onClick.
                DressTitles(info = it)

                MemberSeatRow(info = it, model = model, onSeatClick = onClick)

                MemberActionBar(info = it, model = model, onDialogOpened = onClick)
            }

            Box(modifier = Modifier.align(Alignment.TopCenter)) {
                // TextUtils.isEmpty is true for null as well as empty text, so the profile_card !!
                // below only runs when a value exists.
                if (!TextUtils.isEmpty(it.dress?.profile_card)) {
                    FrameMedia(
                        Modifier.height(164.dp).align(Alignment.TopCenter).fillMaxWidth(),
                        FrameResource(
                            animation_url = it.dress?.profile_card!!,
                            file_path_list = it.dress?.profile_card_file_path_list
                        ),
                        ContentScale.FillWidth
                    )
                }
                // The couple view replaces the avatar only when the couple feature is enabled and
                // couple_user_info is non-null. Otherwise the framed avatar is drawn.
                if (isCoupleEnabled() && it.couple_user_info != null) {
                    MemberInfoDialog.drawMemberInfoDialog(it, Modifier.align(Alignment.TopCenter))
                } else {
                    // An 81dp white circle around the 75dp avatar leaves a 3dp white ring.
                    Box(
                        modifier = Modifier
                            .size(81.dp)
                            .background(Color.White, CircleShape)
                            .align(Alignment.TopCenter)
                    ) {
                        // The avatar and frame values are turned into full URLs before
                        // PartyAvatarImage receives them.
                        val avatarId = it.avatar_url.avatarUrl()
                        val frameId = it.frame_uri.toFullUrl()
                        PartyAvatarImage(
                            Modifier.size(75.dp).align(Alignment.Center).clickAction {
                                // Tapping the avatar opens the /party/user route, passing the
                                // whole UserInfo and the source tag.
                                RouteUri.buildUri("/party/user")
                                    .putExtra("info", info)
                                    .putExtra("source", "voice_mini_profile")
                                    .start()
                            },
                            frameId,
                            avatarId
                        )
                    }
                }
            }
            // The report icon is hidden on the viewer's own card, except in inspection mode. For
            // the two listed user_id values the when branch draws nothing.
            if (LocalInspectionMode.current || !it.isMe) {
                when (it.user_id.toString()) {
                    "391052314124746752", "383594043285798917" -> {}
                    else -> {
                        Image(
                            painter = painterResource(R.mipmap.party_report_icon),
                            contentDescription = "",
                            modifier = Modifier.padding(start = 15.dp, top = 55.dp).clickAction {
                                // The report page opens with the isReportPage flag, and the
                                // member's virtual_id is appended to the query.
                                RouteUri.buildUri("/web")
                                    .putExtra("isReportPage", true)
                                    .putExtra(
                                        "url",
                                        "https://h5.service.example/report-block/index.html?immersion=1&user_id=" +
                                            info.virtual_id + "&source=party_mini_profile"
                                    )
                                    .start()
                            }
                        )
                    }
                }
            }
        }
    }

    // Keyed on the owner, so if the owner changes the old observer is removed before a new one is
    // added. The observer is also removed when the card leaves composition.
    DisposableEffect(owner) {
        val observer = MemberInfoLifecycleObserver(model)
        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }
}

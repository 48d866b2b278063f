/*
 * Renders one row of a party user list: the avatar, the nickname with a gender badge and, for
 * users the current room reports as host, admin or on mic, small role and mic badges. Role data
 * comes from PartyRoleManagerProvider, whose room object is cast to ChatManager and queried by the
 * user's virtual_id. A null room hides every badge, while a non-null room of another type makes
 * the cast throw.
 */
package app.admin.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.avatarUrl
import app.camera.toFullUrl
import app.party.PartyAvatarImage
import app.party3.ChatManager
import app.ui.composed.clickable
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo

/**
 * Called with no argument, the row renders a UserInfo built from only a user_id, with every other
 * field left at its default.
 */
@Composable
fun UserItemContent(
    info: UserInfo = UserInfo(user_id = 12313213)
) {
    // The context is read here because UserCardClick needs it, and composition locals can only be
    // read inside a composable scope.
    val context = LocalContext.current
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(65.dp)
            .padding(start = 15.dp, end = 15.dp)

    ) {
        // Draws a 44dp avatar with an optional frame. The URLs are expanded by toFullUrl and
        // avatarUrl, and taps on the avatar go to UserCardClick.
        PartyAvatarImage(
            modifier = Modifier
                .size(44.dp)
                .clickable(UserCardClick(context, info)),
            frameUrl = info.frame_uri.toFullUrl(),
            url = info.avatar_url.avatarUrl()
        )
        // The text column fills the width left beside the avatar, 12dp away from it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp)
        ) {
            // 名字 + 性别
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // weight(1f) gives the name all the space the gender badge does not need, so a
                // long name is cut to one line with an ellipsis instead of pushing the badge out.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 4.dp),
                    text = info.nickname,
                    color = ThemeColors.Tertiary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // genderBadge receives the key in_party_list along with the gender and age.
                genderBadge(
                    gender = info.gender,
                    age = info.age,
                    settingKey = "in_party_list"
                )
            }

            //管理员 or 在坐/在麦 标识
            val chatManager = remember { PartyRoleManagerProvider() } as ChatManager?
            val isHost = chatManager?.isHostOrAdmin(info.virtual_id) == true
            // remember fetches the room once and keeps it, so this row does not see a later room
            // change until it leaves composition. isHost is true for the host or an admin, while
            // isAdmin is true only for the host. A host therefore gets the gold Owner badge and an
            // admin gets the blue Admin badge.
            val isAdmin = chatManager?.isHost(info.virtual_id) == true
            //是否是麦上用户
            val isBe = chatManager?.isUserOnMic(info.virtual_id) == true
            // The badge row is emitted only when at least one badge applies, so plain listeners
            // get no extra height.
            if (isHost || isBe) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                ) {
                    //是管理
                    if (isHost) {
                        // The fill is the role colour at 12% alpha, which gives a light tint
                        // behind the icon and label.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .padding(top = 3.dp)
                                .background(
                                    color = (if (isAdmin) Color(0xFFFDB004) else Color(0xFF48BEFF)).copy(
                                        alpha = 0.12f
                                    ),
                                    shape = RoundedCornerShape(8.5.dp)
                                )
                                .padding(top = 2.5.dp, bottom = 2.5.dp)
                        ) {
                            Image(
                                painter = painterResource(if (isAdmin) R.mipmap.party_role_host_v2 else R.mipmap.party_role_admin),
                                contentDescription = "",
                                modifier = Modifier.padding(start = 5.dp)
                            )
                            Text(
                                text = if (isAdmin) "Owner" else "Admin",
                                modifier = Modifier.padding(start = 1.dp, end = 5.dp),
                                color = if (isAdmin) Color(0xFFFDB004) else Color(0xFF39B9FF),
                                fontSize = 10.sp
                            )
                        }
                    }
                    // The 4dp gap is added whenever the badge row exists, so a user who is only on
                    // mic has that badge start 4dp in.
                    Spacer(modifier = Modifier.width(4.dp))
                    //在麦上
                    if (isBe) {
                        // The mic badge is outlined rather than filled.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .padding(top = 3.dp)
                                .border(
                                    0.5.dp,
                                    Color(0xFFCCCCCE),
                                    RoundedCornerShape(8.5.dp)
                                )
                                .padding(top = 2.5.dp, bottom = 2.5.dp)
                        ) {
                            Image(
                                painter = painterResource(R.mipmap.party_mic_normal),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = 5.dp)
                                    .size(12.dp)
                            )
                            Text(
                                text = "on mic",
                                modifier = Modifier.padding(start = 1.dp, end = 5.dp),
                                color = ThemeColors.Tertiary,
                                fontSize = 10.sp
                            )
                        }
                        // The music icon appears only for users who are on mic and have music_on
                        // set.
                        if (info.music_on) {
                            Image(
                                painter = painterResource(R.drawable.party_music_on),
                                contentDescription = "",
                                modifier = Modifier.padding(start = 5.dp)
                            )
                        }
                    }
                }
            }

        }
    }
}

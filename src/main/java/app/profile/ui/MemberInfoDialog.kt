/*
 * Renders a fixed 208 by 80dp couple card: a background drawable, the user's avatar on the left,
 * the partner's avatar on the right and the worn ring image between them. Every piece reads from
 * the nullable UserInfo, so a null user yields empty URLs and unframed 60dp avatars. Taps go
 * through RouteUri, and the screen each tap opens depends on source. "mini_profile" sends avatar
 * taps to /party/user, any other value sends them to /couple/homepage, and only "virtual_detail"
 * gives the card background a tap action.
 */
package app.profile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.camera.toFullUrl
import app.party.PartyAvatarImage
import app.route.RouteUri
import app.ui.composed.noRippleClickable
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo

// 情侣信息弹窗
object MemberInfoDialog {
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun drawMemberInfoDialog(
        userInfo: UserInfo?,
        modifier: Modifier = Modifier,
        source: String = "mini_profile"
    ) {
        // The card-level tap does nothing unless source is "virtual_detail". In that case it opens
        // the partner's couple homepage and passes the fixed source "voice_mini_profile" rather
        // than source.
        Box(
            modifier = modifier
                .width(208.dp)
                .height(80.dp)
                .noRippleClickable {
                    if (source == "virtual_detail") {
                        RouteUri.buildUri("/couple/homepage")
                            .putExtra(
                                "user_id",
                                userInfo?.couple_user_info?.user_id?.toString()
                            )
                            .putExtra("source", "voice_mini_profile")
                            .start()
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Each avatar keeps the same centre whether framed or not. The user's sits at 10 + 30
            // = 40dp unframed or 5 + 35 = 40dp framed, and the partner's at 138 + 30 = 168dp or
            // 133 + 35 = 168dp, so a frame only grows the avatar by 10dp evenly around that point.
            Image(
                painter = painterResource(id = R.drawable.member_info_dialog_lover_bg),
                contentDescription = "",
                modifier = Modifier
                    .width(208.dp)
                    .height(80.dp),
                contentScale = ContentScale.FillHeight
            )
            //用户头像
            PartyAvatarImage(
                url = userInfo?.avatar_url ?: "",
                frameUrl = userInfo?.frame_uri ?: "",
                modifier = Modifier
                    .padding(
                        start = if (userInfo?.frame_uri.isNullOrEmpty()) 10.dp else 5.dp,
                        top = if (userInfo?.frame_uri.isNullOrEmpty()) 10.dp else 5.dp
                    )
                    .size(if (userInfo?.frame_uri.isNullOrEmpty()) 60.dp else 70.dp)
                    .noRippleClickable {
                        // From the mini profile the whole UserInfo object is passed as info; from
                        // any other source only user_id is sent, as a string, or null when
                        // userInfo or its id is null.
                        if (source == "mini_profile") {
                            RouteUri.buildUri("/party/user")
                                .putExtra("info", userInfo)
                                .putExtra("source", source)
                                .start()
                        } else {
                            RouteUri.buildUri("/couple/homepage")
                                .putExtra("user_id", userInfo?.user_id?.toString())
                                .putExtra("source", source)
                                .start()
                        }
                    }
            )
            //伴侣头像
            PartyAvatarImage(
                url = userInfo?.couple_user_info?.avatar_url ?: "",
                frameUrl = userInfo?.couple_user_info?.frame_uri ?: "",
                modifier = Modifier
                    .padding(
                        start = if (userInfo?.couple_user_info?.frame_uri.isNullOrEmpty()) 138.dp else 133.dp,
                        top = if (userInfo?.couple_user_info?.frame_uri.isNullOrEmpty()) 10.dp else 5.dp
                    )
                    .size(if (userInfo?.couple_user_info?.frame_uri.isNullOrEmpty()) 60.dp else 70.dp)
                    .noRippleClickable {
                        // Same split as for the user's avatar, but aimed at couple_user_info, so
                        // the partner's own info object or id is sent.
                        if (source == "mini_profile") {
                            RouteUri.buildUri("/party/user")
                                .putExtra("info", userInfo?.couple_user_info)
                                .putExtra("source", source)
                                .start()

                        } else {
                            RouteUri.buildUri("/couple/homepage")
                                .putExtra(
                                    "user_id",
                                    userInfo?.couple_user_info?.user_id?.toString()
                                )
                                .putExtra("source", source)
                                .start()
                        }
                    }
            )
            // The ring falls back to an empty model when any link of
            // couple_info.wear_ring.image_url is null. Centre alignment puts it at 104dp across,
            // midway between the avatar centres at 40 and 168dp.
            GlideImage(
                model = userInfo?.couple_info?.wear_ring?.image_url?.toFullUrl() ?: "",
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(60.dp)
                    .clip(CircleShape)
                    .noRippleClickable {
                        // Unlike the avatars, a ring tap ignores the mini_profile split and always
                        // opens the partner's couple homepage with the caller's source.
                        RouteUri.buildUri("/couple/homepage")
                            .putExtra("user_id", userInfo?.couple_user_info?.user_id?.toString())
                            .putExtra("source", source)
                            .start()
                    }
                ,
                contentScale = ContentScale.Crop
            )
        }
    }
}

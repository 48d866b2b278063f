/*
 * Compose UI for one nearby-user card, plus a wrapper that can tie the card to a toggle flag.
 * UserCard loads the avatar with Glide, and the listener calls onLoadOk only when the image is
 * ready, so a failed load never calls it. UserCardOrAd passes a LoadedStateSetter as that
 * callback, so the flag turns true once the avatar has loaded. The distance text comes from
 * CurrentLocationHolder and the status text from the user's last-online timestamp compared with
 * TimeUtils.now().
 */
package app.home.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.utils.location.lbs.LocationInfo
import app.dialog.Badge
import app.ntp.TimeUtils
import app.camera.avatarUrl
import app.ui.composed.clickableItem
import app.ui.theme.ThemeColors
import app.location.CurrentLocationHolder
import nearby.location.DistanceFormatter
import notification.ToggleFlag
import notification.ToggleFlagBox

/**
 * Card of a nearby user: avatar with online dot, nickname, gender/age badge,
 * distance and last-active state, and bio.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun UserCard(
    item: UserInfo,
    onLoadOk: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    val avatarUrl = item.avatar_url.avatarUrl()

    // The Box layers its children. The text rows start at 82dp: 12dp avatar padding plus 60dp
    // avatar plus a 10dp gap, which keeps them clear of the image.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(15.dp))
            .clickableItem { onClick?.invoke() },
    ) {
        GlideImage(
            model = avatarUrl,
            contentDescription = "",
            modifier = Modifier
                .padding(start = 12.dp, top = 9.dp, bottom = 9.dp)
                .width(60.dp)
                .height(60.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
            loading = placeholder(ColorPainter(Color(0x11000000))),
            requestBuilderTransform = { it.listener(ImageLoadListener(onLoadOk)) },
        )
        if (item.online_status.online) {
            // The 11dp dot is offset 60dp from the start, so it covers 60–71dp and overlaps the
            // lower right of the avatar, which spans 12–72dp.
            Canvas(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 60.dp, bottom = 12.dp)
                    .size(11.dp),
                onDraw = OnlineDotDrawer,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 82.dp, top = 16.dp, end = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Nickname + sex icon + age
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Using weight with fill = false lets a short nickname keep its own width, so the
                // badge sits right after it. A long nickname is ellipsized instead of pushing the
                // badge out.
                Text(
                    text = item.nickname,
                    modifier = Modifier.weight(1f, fill = false),
                    color = ThemeColors.Tertiary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Badge(item.gender, item.age)
            }
            // Distance + state
            val distance = if (CurrentLocationHolder.currentLocation == null) {
                "-- km"
            } else {
                // The current latitude and longitude are strings, and any that fails to parse
                // becomes 0.0. Only the first element of the returned pair is shown.
                DistanceFormatter.formatDistance(
                    item.location,
                    LocationInfo(
                        CurrentLocationHolder.currentLocation!!.latitude.toDoubleOrNull() ?: 0.0,
                        CurrentLocationHolder.currentLocation!!.longitude.toDoubleOrNull() ?: 0.0,
                        0L,
                    ),
                ).first
            }
            val status = if (item.online_status.online) {
                "Online"
            } else {
                // The thresholds below treat this difference as seconds. It is clamped at 0, so a
                // timestamp ahead of now counts as active.
                val interval = (TimeUtils.now() - item.online_status.last_online_ts).toInt().coerceAtLeast(0)
                // Worked values: 30 gives active, 150 gives minutes_ago with 2, 3600 gives
                // hour_ago with 1, and 90000 gives day_ago with 1. The singular string is chosen
                // only when the count is exactly 1.
                when {
                    interval < 60 -> context.getString(R.string.active)
                    interval < 3600 -> {
                        val minute = interval / 60
                        context.getString(if (minute == 1) R.string.minute_ago else R.string.minutes_ago, minute)
                    }
                    interval < 86400 -> {
                        val hour = interval / 3600
                        context.getString(if (hour == 1) R.string.hour_ago else R.string.hours_ago, hour)
                    }
                    else -> {
                        // Days are capped at 3, so a user last online ten days ago gets days_ago
                        // with 3.
                        val day = (interval / 86400).coerceAtMost(3)
                        context.getString(if (day == 1) R.string.day_ago else R.string.days_ago, day)
                    }
                }
            }
            Text(
                text = "$distance | $status",
                modifier = Modifier,
                color = Color(0xFF909093),
                fontSize = 12.sp,
            )
        }
        // Display bio, fallback to add_bio
        val bio = if (item.bio.isNotEmpty()) item.bio else item.add_bio
        Text(
            text = bio,
            modifier = Modifier.padding(start = 82.dp, top = 45.dp, end = 15.dp),
            color = Color(0xFF909093),
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Without a toggle the card is shown directly. With a toggle the card is wrapped in ToggleFlagBox,
 * and the flag is set to true when the avatar loads.
 */
@Composable
fun UserCardOrAd(item: UserInfo, toggle: ToggleFlag? = null, onClick: (() -> Unit)? = null) {
    if (toggle == null) {
        UserCard(item, null, onClick)
    } else {
        ToggleFlagBox(flag = toggle) { UserCard(item, LoadedStateSetter(toggle), onClick) }
    }
}

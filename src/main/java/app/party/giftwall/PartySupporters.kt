/*
 * Renders a clickable supporters panel: a header with a title and a right arrow, above a row of
 * avatar items ranked by list position. SupporterPanel passes each supporter's index as the rank
 * to SupporterItem. SupporterItem picks the corner badge and ring color from that rank and shows
 * the nickname on one truncated line. Placeholder boxes pad a short, non-empty list out to three
 * slots.
 */
package app.party.giftwall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.avatarUrl
import app.camera.toFullUrl
import app.party.PartyAvatarImage
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo

@Composable
fun SupporterItem(
    modifier: Modifier = Modifier,
    rank: Int = 0,
    info: UserInfo = UserInfo()
) {
    // Rank is the zero-based list index: 0 and 1 get their own badges, and every other value,
    // including negatives or indices past 2, falls back to the third badge.
    val rankIcon = when (rank) {
        0 -> R.mipmap.party_supporter_rank_1
        1 -> R.mipmap.party_supporter_rank_2
        else -> R.mipmap.party_supporter_rank_3
    }
    // Ring color uses the same mapping as the badge, so index 5 gets the same color as index 2.
    val rankColor = when (rank) {
        0 -> Color(0xfff5bf38)
        1 -> Color(0xffc0c9ea)
        else -> Color(0xffc3ac92)
    }

    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {

        Box {

            // Badge is aligned to the top end, and the ring's 18.5dp top padding leaves room above
            // the ring for it.
            Image(
                painter = painterResource(rankIcon), "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 3.dp),
            )

            // Avatar inside a circular ring tinted by rank
            Box(
                modifier = Modifier
                    .padding(top = 18.5.dp)
                    .size(68.dp)
                    .background(rankColor, CircleShape)
                    .padding(3.dp)
            ) {
                PartyAvatarImage(
                    Modifier.size(65.dp),
                    frameUrl = info.frame_uri.toFullUrl(),
                    url = info.avatar_url.avatarUrl()
                )

            }
        }

        // Name width is capped at 68dp, the ring's width, so long nicknames end in an ellipsis
        // instead of widening the column.
        Text(
            text = info.nickname,
            modifier = Modifier
                .padding(top = 8.dp)
                .widthIn(0.dp, 68.dp),
            color = ThemeColors.Tertiary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun SupporterPanel(
    modifier: Modifier = Modifier,
    supporters: List<UserInfo> = emptyList(),
    onClick: () -> Unit = NoOpAction
) {
    // The whole column, header and avatars alike, takes the click; with the default NoOpAction a
    // tap does nothing.
    Column(
        modifier
            .fillMaxWidth()
            .clickable { onClick.invoke() }
    ) {

        Box(Modifier.fillMaxWidth()) {
            Text(
                text = "Supporters",
                modifier = Modifier.align(Alignment.CenterStart),
                color = ThemeColors.Tertiary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            Image(
                painter = painterResource(R.mipmap.party_entry_right_arrow), contentDescription = "",
                modifier = Modifier.align(Alignment.CenterEnd),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }

        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 14.dp, end = 14.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {

            val blanks = 3

            // Every entry is rendered with no cap at three, so a longer list adds more items to
            // the row.
            supporters.forEachIndexed { i, it ->
                SupporterItem(info = it, rank = i)
            }

            // Keep three slots so the row spacing stays even
            if (supporters.isNotEmpty()) {
                // With two supporters this adds one 65dp box; with three or more the count is zero
                // or negative and repeat runs no times, while an empty list skips padding
                // entirely.
                repeat(blanks - supporters.size) {
                    Box(Modifier.size(65.dp))
                }
            }
        }

    }
}

/*
 * Draws entries of a gift supporter ranking in Compose. renderRankRow lays out one row: a rank
 * marker, an avatar card from renderSupporterCard, the nickname with a charisma icon, and the
 * formatted support charisma. Both functions take a zero-based rank. Ranks 0 to 2 get medal images
 * and tinted colours, and any other rank falls back to plain styling. Tapping the avatar or the
 * charisma icon navigates through RouteUri, passing the supporter's user id or a fixed web page.
 */
package app.hilt.gift

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.admin.ui.genderBadge
import app.party.PartyAvatarImage
import app.route.RouteUri
import app.ui.composed.onClick
import app.ui.theme.ThemeColors
import app.camera.avatarUrl
import app.camera.toFullUrl
import app.camera.toSignedUrl
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.GiftSupporter

/**
 * Stacks a medal, a ringed avatar and a gender badge inside one Box, and the caller's modifier
 * applies to that outer Box. The defaults give rank 0 and an empty GiftSupporter.
 */
@Composable
fun renderSupporterCard(
    modifier: Modifier = Modifier,
    rank: Int = 0,
    supporter: GiftSupporter = GiftSupporter()
) {
    // Ring colours keyed by zero-based rank. A rank outside 0..2 misses the map, so the ring falls
    // back to Color.Transparent below.
    val bgMap = mapOf(
        0 to Color(0xFFF5BF38),
        1 to Color(0xFFC0C9EA),
        2 to Color(0xFFC3AC92)
    )
    Box(
        modifier = modifier,
    ) {
        // The medal appears only for the top three ranks. It is aligned top-right and nudged 2.5dp
        // right, so it overlaps the corner of the avatar circle.
        if (rank in 0..2) Image(
            painter = painterResource(
                when (rank) {
                    0 -> R.mipmap.party_supporter_rank_1
                    1 -> R.mipmap.party_supporter_rank_2
                    else -> R.mipmap.party_supporter_rank_3
                }
            ),
            "",
            Modifier
                .align(Alignment.TopEnd)
                .size(24.dp)
                .offset(x = 2.5.dp),
        )
        // The 12dp top padding leaves room for the medal above the circle. Because the background
        // is drawn before the 3dp inner padding, the rank colour shows as a ring around the
        // avatar.
        Box(
            modifier = Modifier
                .padding(
                    top = 12.dp,
                )
                .size(50.dp)
                .background(
                    bgMap[rank] ?: Color.Transparent, CircleShape,
                )
                .padding(3.dp), content = {
                PartyAvatarImage(
                    Modifier
                        .size(47.dp)
                        .align(Alignment.Center)
                        .onClick {
                            // Opens the user page with the id converted to a string and a source
                            // tag of "supporters".
                            RouteUri.buildUri("/party/user")
                                .putExtra("id", supporter.user_id.toString())
                                .putExtra("source", "supporters")
                                .start(null)
                        },
                    supporter.frame_uri.toFullUrl(),
                    supporter.avatar_url.avatarUrl(),
                )
            })
        // The badge takes the supporter's age and gender and hangs 3dp below the bottom edge of
        // the card.
        genderBadge(
            Modifier
                .align(Alignment.BottomCenter)
                .offset(y = 3.dp), supporter.age, supporter.gender, settingKey = "gift_support"
        )
    }
}

/**
 * Builds one 70dp-high ranking row. The rank drives the background, the marker, the card styling
 * and the colour of the charisma figure.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun renderRankRow(
    rank: Int = 0,
    supporter: GiftSupporter = GiftSupporter()
) {
    val context = LocalContext.current
    // Each gradient fades from a tint at the left to full transparency at the right. The
    // copy(alpha = 0.3f) call replaces the alpha written in the first colour literal, so the 0x5E
    // and 0xAB alphas have no effect.
    val bgMap = mapOf(
        0 to Brush.horizontalGradient(
            listOf(
                Color(0x5EFFBB00).copy(alpha = 0.3f),
                Color(0x00FFAD00)
            )
        ),
        1 to Brush.horizontalGradient(
            listOf(
                Color(0x5E30B3FF).copy(alpha = 0.3f),
                Color(0x0030B3FF)
            )
        ),
        2 to Brush.horizontalGradient(
            listOf(
                Color(0xABEE8C4D).copy(alpha = 0.3f),
                Color(0x00FFAB76)
            )
        )
    )
    // Ranks without a gradient get a white-to-white linear gradient, which paints solid white.
    Row(
        modifier = Modifier
            .height(70.dp)
            .background(
                brush =
                    bgMap[rank]
                        ?: Brush.linearGradient(listOf(Color.White, Color.White))
            )
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 52dp width keeps markers aligned across rows. Ranks above 2 show rank + 1 as
        // text, so rank 3 displays "4".
        Box(modifier = Modifier.width(52.dp)) {
            if (rank in 0..2) Image(
                painter = painterResource(
                    when (rank) {
                        0 -> R.mipmap.party_supporter_rank_list_1
                        1 -> R.mipmap.party_supporter_rank_list_2
                        else -> R.mipmap.party_supporter_rank_list_3
                    }
                ),
                "",
                Modifier
                    .align(Alignment.Center)
                    .height(23.dp)
                    .width(19.dp)
            ) else Text(
                text = (rank + 1).toString(),
                color = Color(0xFF909093),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.Center),
            )
        }
        // The same rank is passed on, so the card's medal and ring match the row. The card is
        // shifted up 3dp within the row.
        renderSupporterCard(
            modifier = Modifier.offset(y = (-3).dp),
            rank = rank,
            supporter = supporter
        )
        // weight(1f) lets this middle section take the space left between the card and the
        // charisma column.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(start = 9.dp, end = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, fill = false) lets a long nickname shrink and ellipsize on one line. It
            // does not claim spare space, so the icon stays right after the name.
            Text(
                text = supporter.nickname,
                color = ThemeColors.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f, fill = false),
            )
            // The icon loads from the signed charisma_icon URL. Tapping it opens a fixed web page
            // through the "/web" route.
            GlideImage(
                model = supporter.charisma_icon.toSignedUrl(),
                contentDescription = "",
                modifier = Modifier
                    .width(28.dp)
                    .height(20.dp)
                    .onClick {
                        RouteUri.buildUri("/web")
                            .putExtra(
                                "url",
                                "https://h5.portal.example/qa/index.html?immersion=1&source=supporters#/gift-and-charm"
                            )
                            .start(null)
                    }
            )
        }
        // The column is right-aligned and holds the figure above its label.
        Column(
            modifier = Modifier.padding(end = 15.dp),
            horizontalAlignment = Alignment.End,
            content = {
                Text(
                    text = supporter.support_charisma.let { num ->
                        if (num < 10000) {
                            // Values below 10000 are shown as raw digits, for example 9999 stays
                            // "9999".
                            num.toString()
                        } else if (num < 1000001) {
                            // Values from 10000 through 1000000 are shown in thousands with one
                            // decimal. For example, 12345 gives "12.3k" and 1000000 gives
                            // "1000.0k". String.format uses the default locale, so the decimal
                            // separator can differ.
                            String.format("%.1fk", num / 1000f)
                        } else {
                            // Values above 1000000 are shown in millions, for example 2500000
                            // gives "2.5M".
                            String.format("%.1fM", num / 1000000f)
                        }
                    },
                    color = if (rank in 0..2) Color(0xFFFDB004) else ThemeColors.TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.padding()
                )
                Text(
                    text = "Support charm",
                    color = Color(0xFF909093),
                    fontSize = 12.sp,
                    modifier = Modifier.padding(start = 0.dp, top = 1.dp, end = 0.dp, bottom = 0.dp),
                )
            })
    }
}

/*
 * Provides two Compose panels that list who received a gift. GiftReceiverListComposable draws a
 * white rounded card with a close icon at its top-right that calls onDismiss, a "Details" title,
 * and a LazyColumn that renders each ReceiverInfo through ReceiverItemComposable. Each row shows
 * the receiver's avatar, loaded with Glide after toFullUrl, the nickname on one line, and a yellow
 * line with the charm gained plus the gold rebate when the rebate is positive. Neither composable
 * holds state, so what they show depends only on their parameters.
 */
package app.gift.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.camera.toFullUrl
import app.ui.theme.ThemeColors
import app.ui.composed.click

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.ReceiverInfo

/**
 * The opt-in is needed because GlideImage belongs to Glide's experimental Compose API. The row has
 * a fixed height of 67dp on a grey card with 12dp rounded corners.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ReceiverItemComposable(
    info: ReceiverInfo = ReceiverInfo(),
) {
    Row(
        modifier = Modifier
            .background(
                Color(0xFFF7F7F8), RoundedCornerShape(12.dp)
            )
            .fillMaxWidth()
            .height(67.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The URL goes through toFullUrl before loading. Clip comes after size, so Crop fills
        // the full 47dp circle with no empty edges.
        GlideImage(
            model = info.avatar_url.toFullUrl(),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 10.dp)
                .size(47.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        // The text column sits 10dp right of the avatar and inherits the Row's vertical centring.
        Column(
            modifier = Modifier
                .padding(start = 10.dp)
        ) {

            // Limiting the nickname to one ellipsized line keeps long names from pushing the text
            // past the row's fixed height.
            Text(
                text = info.nickname,
                fontSize = 17.sp,
                color = ThemeColors.Tertiary,
                fontWeight = FontWeight.Companion.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // For example, charisma 10 with rebate 5 gives "Charm +10   Gold +5", while a rebate
            // of 0 or below gives just "Charm +10". The %s placeholders use each value's toString.
            val charmText = if (info.rebate > 0) {
                "Charm +%s   Gold +%s".format(info.charisma, info.rebate)
            } else {
                "Charm +%s".format(info.charisma)
            }
            Text(
                text = charmText,
                color = Color(0xFFFDB004),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(top = 4.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun GiftReceiverListComposable(
    giftRecevierList: List<ReceiverInfo> = emptyList(),
    onDismiss: () -> Unit = {},
) {
    // The Box lets the close icon be placed at TopEnd, on top of the same area as the title
    // column.
    Box(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(20.dp))
    ) {
        // The close icon calls onDismiss through the click modifier. The default onDismiss does
        // nothing, so a caller must pass one for the icon to close anything.
        Image(
            painter = painterResource(R.drawable.close_icon),
            contentDescription = "",
            Modifier
                .align(Alignment.TopEnd)
                .padding(10.dp)
                .click {
                    onDismiss()
                },
        )
        // The 20dp top padding pushes the title down, below the icon's own 10dp padding.
        Column(
            modifier = Modifier
                .padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 15.dp)
                .fillMaxWidth(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = "Details",
                color = ThemeColors.Tertiary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Companion.SemiBold
            )

            // The LazyColumn leaves 10dp between rows and sets no height of its own, so its size
            // comes from the constraints the card gets from its parent.
            LazyColumn(
                modifier = Modifier.padding(top = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // No key is given, so items are tracked by their position. An empty list shows
                // only the title and the close icon.
                items(giftRecevierList) { receiver ->
                    ReceiverItemComposable(receiver)
                }
            }
        }
    }

}

/*
 * Draws one leaderboard row inside a lazy list item, showing a rank marker, a circular avatar, the
 * nickname and the received gift total. The caller builds one PartyGiftRow from a context and a
 * bean list, then invokes it for each item with that item's index. The position both selects the
 * bean and drives the styling. The first three positions get a tinted gradient and a medal
 * drawable, and later positions get a white background and a numeric rank.
 */
package app.party.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.clickable
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.dialogs.ShowUserProfileAction
import com.zenretix.nearby.party.entity.CloseCounterBean
import app.camera.avatarUrl
import app.ui.theme.ColorPalette
import java.text.DecimalFormat

class PartyGiftRow(val context: Context, val beans: List<CloseCounterBean>) {
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, position: Int) {
        // Position must be a valid index of beans, or this throws; the same value then picks the
        // background, the rank marker and the avatar padding.
        val bean = beans[position]
        Row(
            modifier = Modifier
                .height(74.dp)
                .fillMaxWidth()
                .background(
                    when (position) {
                        // With default offsets the gradient runs from the top-left to the
                        // bottom-right corner. The second stop is an Int literal with a zero alpha
                        // byte, so the tint fades to fully transparent.
                        0 -> {
                            Brush.linearGradient(
                                listOf(
                                    Color(0xFFFFD94C).copy(alpha = 0.4f),
                                    Color(0xFFEC4E),
                                )
                            )
                        }

                        // Same gradient shape as position 0 in another hue, again ending on a
                        // transparent stop.
                        1 -> {
                            Brush.linearGradient(
                                listOf(
                                    Color(0xFF62FAFF).copy(alpha = 0.4f),
                                    Color(0x629CFF),
                                )
                            )
                        }

                        2 -> {
                            Brush.linearGradient(
                                listOf(
                                    Color(0xFFCD5FBA).copy(alpha = 0.4f),
                                    Color(0xC662B9),
                                )
                            )
                        }

                        else -> {
                            // Two identical white stops give a plain white fill, because the when
                            // must produce a Brush in every branch for background(Brush).
                            Brush.linearGradient(
                                listOf(
                                    Color(0xFFFFFFFF),
                                    Color(0xFFFFFFFF),
                                )
                            )
                        }
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Positions 0 to 2 show a medal drawable. From position 3 on, the one-based rank is
            // drawn as italic text, so position 3 reads "4".
            when (position) {
                in 0..2 -> Image(
                    painter = painterResource(
                        id = when (position) {
                            0 -> R.drawable.party_gift_count_settle_1
                            1 -> R.drawable.party_gift_count_settle_2
                            else -> R.drawable.party_gift_count_settle_3
                        }
                    ), contentDescription = "", modifier = Modifier.padding(start = 19.dp)
                )

                else -> Text(
                    modifier = Modifier.padding(start = 24.dp),
                    text = (position + 1).toString(),
                    fontSize = 15.sp,
                    color = ColorPalette.Primary,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.Bold,
                )
            }
            // The avatar is loaded through Glide, cropped and clipped to a 54dp circle. Its start
            // padding is 19dp in medal rows and 23.5dp in numbered rows. Tapping it runs a
            // ShowUserProfileAction built from the context and this bean.
            GlideImage(
                model = bean.avatar_url.avatarUrl(),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = if (position in 0..2) 19.dp else 23.5.dp)
                    .size(54.dp)
                    .clip(CircleShape)
                    .clickable(onClick = ShowUserProfileAction(context, bean)),
                contentScale = ContentScale.Crop,
            )
            Column(modifier = Modifier.padding(start = 12.dp)) {
                // Long nicknames are cut to a single line with an ellipsis.
                Text(
                    modifier = Modifier.padding(end = 34.dp),
                    text = bean.nickname,
                    fontSize = 15.sp,
                    color = ColorPalette.Primary,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.party_gift_count_settle_pre), contentDescription = ""
                    )
                    // Totals of 100000 and above are shown in thousands with at most one decimal:
                    // 123456 becomes "123.5k", and 100000 becomes "100k" because "#.#" drops a
                    // trailing zero. Smaller totals print unchanged, so 99999 stays "99999".
                    val money = if (bean.received_gift_price >= 100000) {
                        "${DecimalFormat("#.#").format(bean.received_gift_price / 1000.0)}k"
                    } else {
                        "${bean.received_gift_price}"
                    }
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = money,
                        fontSize = 15.sp,
                        color = Color(0xFFFDB004),
                        fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

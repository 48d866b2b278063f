/*
 * Renders a 310dp white rounded card with two unlock paths: a VIP banner that opens the purchase
 * route, and an Unlock button that shows a rewarded ad through RewardAdController. The optional
 * PartyNotificationModel supplies the listener registered for that ad, and onClose lets the caller
 * remove the card. The children sit in a Column, and their side paddings are sized against the
 * 310dp card width.
 */
package party.profile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel
import app.ads.RewardAdController
import app.route.RouteUri
import app.ui.composed.clickAction
import app.ui.theme.ThemeColors

/**
 * The default null model gives a working card whose Unlock tap skips the ad and only calls
 * onClose.
 */
@Composable
fun PartyNotificationAd(
    model: PartyNotificationModel? = null,
    onClose: () -> Unit = NoOpAction,
) {
    // Read here during composition because LocalContext.current cannot be read inside the
    // non-composable click lambdas that start routes.
    val context = LocalContext.current
    val adViewModel = model
    // The 27dp bottom padding comes after background in the chain, so it enlarges the white card
    // rather than adding a margin outside it.
    Box(
        modifier = Modifier
            .width(310.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(20.dp),
            )
            .padding(bottom = 27.dp),
    ) {
        // Close icon aligned to the card's top-end corner; tapping it only calls onClose.
        Image(
            painter = painterResource(id = R.drawable.close_icon),
            contentDescription = "",
            modifier = Modifier
                .padding(
                    top = 8.dp,
                    end = 8.dp,
                )
                .size(24.dp)
                .align(Alignment.TopEnd)
                .clickAction { onClose() },
        )
        // Starts 24dp below the card top and centres every child horizontally; each child supplies
        // its own side insets.
        Column(
            modifier = Modifier
                .padding(top = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Insets of 46dp on each side leave the title at most 310 − 92 = 218dp, so longer text
            // wraps.
            Text(
                text = "Who are interested in you?",
                color = ThemeColors.Tertiary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(
                        start = 46.dp,
                        end = 46.dp,
                    ),
            )
            // Insets of 55dp on each side cap the grey body text at 200dp of width.
            Text(
                text = "Unlock ZETA VIP to get in touch with people who are interested in you without limitation!",
                color = Color(0xFF909093),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(
                        start = 55.dp,
                        top = 17.5.dp,
                        end = 55.dp,
                    ),
            )
            // FillBounds stretches the banner to exactly 208x54dp; tapping it starts the
            // /vip/purchase route with source notification and leaves the card open.
            Image(
                painter = painterResource(id = R.drawable.icon_notification_ad_vip),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 10.dp)
                    .width(208.dp)
                    .height(54.dp)
                    .clickAction {
                        RouteUri.buildUri("/vip/purchase")
                            .putExtra("source", "notification")
                            .start(context)
                    },
                contentScale = ContentScale.FillBounds,
            )
            // Side paddings of 101.5dp leave 310 − 203 = 107dp; height(20) comes before
            // fillMaxSize, so fillMaxSize fills that 107dp width while the height stays 20dp.
            Row(
                modifier = Modifier
                    .padding(
                        start = 101.5.dp,
                        top = 10.dp,
                        end = 101.5.dp,
                    )
                    .height(20.dp)
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Left rule, a 34.5dp by 0.5dp grey line, with an 8dp gap before the text.
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .width(34.5.dp)
                        .height(0.5.dp)
                        .background(
                            color = Color(0xFF909093),
                            shape = RectangleShape,
                        ),
                )
                // The 8dp end padding matches the gap on the left, so "Or" sits evenly between the
                // two rules.
                Text(
                    text = "Or",
                    color = Color(0xFF909093),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .padding(end = 8.dp),
                )
                Box(
                    modifier = Modifier
                        .width(34.5.dp)
                        .height(0.5.dp)
                        .background(
                            color = Color(0xFF909093),
                            shape = RectangleShape,
                        ),
                )
            }
            Text(
                text = "Click the button below to unlock once!",
                color = ThemeColors.Tertiary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(
                        start = 64.dp,
                        top = 5.dp,
                        end = 64.dp,
                    ),
            )
            // Padding is applied before width, so 51 + 208 + 51 = 310dp matches the card; the
            // whole 208dp area, ad badge included, is the tap target.
            Box(
                modifier = Modifier
                    .padding(
                        start = 51.dp,
                        end = 51.dp,
                    )
                    .width(208.dp)
                    .clickAction {
                        // The model's adListener is added before the ad is requested, so it is
                        // registered by the time the ad runs.
                        if (adViewModel != null) {
                            RewardAdController.addAdListener(adViewModel.adListener, false)
                            RewardAdController.showRewardAd("rv_notification", "notification_unlock_video")
                        }

                        // Runs whether or not an ad was requested, so every Unlock tap dismisses
                        // the card.
                        onClose()
                    }
            ) {
                // The 10dp top padding lowers the 54dp pill, so the badge drawn from 4.5dp to
                // 20.5dp overlaps its top edge.
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .height(54.dp)
                        .background(
                            color = ThemeColors.Primary,
                            shape = RoundedCornerShape(28.dp),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.Center),
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_filter_ad),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .width(20.dp)
                                .height(20.dp),
                            alignment = Alignment.Center,
                        )
                        Text(
                            text = "Unlock",
                            color = Color(0xFF121212),
                            fontSize = 19.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                // Ad badge in the top-end corner of the unlock button
                Image(
                    painter = painterResource(id = R.drawable.ic_ad),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(
                            top = 4.5.dp,
                            end = 5.5.dp,
                        )
                        .width(26.dp)
                        .height(16.dp)
                        .align(Alignment.TopEnd),
                )
            }
        }
    }
}

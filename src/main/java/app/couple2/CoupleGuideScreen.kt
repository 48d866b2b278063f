/*
 * Draws a 310dp-wide white rounded card that explains binding a CP relationship, layering a
 * background image, a close icon and a text column inside one Box. Closing is left to the optional
 * onClose callback, while the bottom button always runs OpenCoupleRulesAction to open the rules
 * page.
 */
package app.couple2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import com.zenretix.app.R

@Composable
fun Content(
    onClose: (() -> Unit)? = null
) {
    // Box stacks its children in draw order, so the image sits underneath and the column's text is
    // drawn over it. The card's height comes from its tallest child.
    Box(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(20.dp))
            .width(310.dp)
    ) {
        // Its fixed height matters because the column's vertical offsets below are laid out
        // against this 231.5dp image.
        Image(
            painterResource(R.drawable.bg_couple_guide),
            "",
            Modifier
                .fillMaxWidth()
                .height(231.5.dp)
        )
        Image(
            painterResource(id = R.drawable.ic_close_light),
            "",
            Modifier
                .align(Alignment.TopEnd)
                .padding(top = 8.dp, end = 8.dp)
                .size(24.dp)
                .noRippleClickable {
                    // When no onClose is supplied, the tap does nothing, so the card cannot close
                    // itself.
                    onClose?.invoke()
                }
        )
        Column(
            modifier = Modifier
                .background(Color.Transparent, RoundedCornerShape(20.dp))
                .width(310.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Bind CP relationship",
                modifier = Modifier.padding(top = 20.dp),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            // The 170.5dp top padding, measured below the title, places the description relative
            // to the background image, so change it together with the image height.
            Text(
                text = "Send a ring to someone you like, and if they accept it, you automatically can bind a CP relationship with them and everyone will be able to witness it.",
                modifier = Modifier
                    .padding(top = 170.5.dp)
                    .width(270.dp),
                color = ThemeColors.TertiaryContainer,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )

            // Padding comes before the click handler, so the 18dp and 24dp margins are not
            // tappable. The handler and the rounded background both cover only the 200 by 54dp
            // button.
            Box(
                modifier = Modifier
                    .padding(top = 18.dp, bottom = 24.dp)
                    .width(200.dp)
                    .height(54.dp)
                    .noRippleClickable(OpenCoupleRulesAction)
                    .background(
                        ThemeColors.Primary,
                        RoundedCornerShape(28.dp)
                    )
            ) {
                Text(
                    text = "View details",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFF121212),
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

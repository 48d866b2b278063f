/*
 * Shows a centred white card telling the user that the typed name matched no one, with a
 * pill-shaped OK button. The only behaviour is the button tap, which calls the optional onOkClick;
 * a null callback leaves the tap doing nothing. Sizes use required width and height, so the card
 * keeps 310 dp and the button keeps 178 by 54 dp whatever constraints come in.
 */
package app.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.ClickModifierUtils
import app.ui.theme.ThemeColors

@Composable
fun UserNotFoundScreen(onOkClick: (() -> Unit)? = null) {
    // Fills the available space only to centre the card within it.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .background(
                    color = Color.White,
                    RoundedCornerShape(20.dp)
                )
                .requiredWidth(width = 310.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .wrapContentHeight(),
                text = "The user does not exist",
                color = ThemeColors.Tertiary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // At 274 dp the body text leaves 18 dp of margin on each side of the 310 dp card.
            Text(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .requiredWidth(width = 274.dp),
                text = "Cannot find this user, please check whether the name that you typed is correct or not.",
                color = Color(0xFF909093),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            // The background is added after the padding, so the colour fills only the 178 by 54 dp
            // area and not the 22 dp and 24 dp margins. A 28 dp corner radius is more than half
            // the 54 dp height, so the corners are scaled down to 27 dp and the ends form full
            // semicircles.
            Box(
                modifier = ClickModifierUtils.withClick(
                    Modifier
                        .padding(top = 22.dp, bottom = 24.dp)
                        .requiredWidth(width = 178.dp)
                        .requiredHeight(height = 54.dp)
                ) { onOkClick?.invoke() }
                    .background(color = ThemeColors.Primary, RoundedCornerShape(28.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    modifier = Modifier.align(alignment = Alignment.Center),
                    text = "OK",
                    color = ThemeColors.Tertiary,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

/*
 * A Compose card for the daily free-coin offer. A Box stacks the close mark over a centred column
 * that holds a title, a coin image, the coin amount, a note and a claim strip. The coin amount and
 * the claiming flag are read from the view model during composition. While claiming is true, a
 * spinner replaces the strip's label. The close mark calls onDismiss and never touches the view
 * model.
 */
package app.gift.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import com.zenretix.app.R

/**
 * Card of the daily free-coin dialog: the offered coins and a claim button. The button claims
 * through [viewModel] (the fragment closes on the outcome); the close mark calls [onDismiss]
 * without claiming.
 */
@Composable
fun FreeCoinContent(viewModel: PartyFreeViewModel, onDismiss: () -> Unit) {
    // The width is fixed at 290 dp and the height follows the content.
    Box(
        modifier = Modifier
            .width(290.dp)
            .background(Color.White, RoundedCornerShape(20.dp))
    ) {
        // At the top end with 12 dp padding and 20 dp size, the mark spans 12 to 32 dp from the
        // top edge.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "close",
            tint = ThemeColors.Secondary,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(12.dp)
                .size(20.dp)
                .noRippleClickable { onDismiss() }
        )
        // The 28 dp top padding starts the centred title just below where the close mark begins.
        // The mark sits at the end edge, so they sit side by side rather than stacked.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 28.dp, bottom = 22.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = "Daily free coins",
                color = ThemeColors.TextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Image(
                painter = painterResource(R.mipmap.party_coin_big),
                contentDescription = "",
                modifier = Modifier.size(88.dp)
            )
            // For example, coins = 50 shows "+50".
            Text(
                text = "+${viewModel.coins}",
                color = ThemeColors.Accent,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "Your reward for joining a room today",
                color = ThemeColors.Secondary,
                fontSize = 13.sp
            )
            // The whole 44 dp strip is the tap target. Its 22 dp radius, half its height, gives it
            // round ends.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(ThemeColors.Primary, RoundedCornerShape(22.dp))
                    .noRippleClickable { viewModel.claim() },
                contentAlignment = Alignment.Center
            ) {
                // The 20 dp spinner takes the label's place inside the 44 dp strip, so the card
                // keeps its height while claiming.
                if (viewModel.claiming) {
                    CircularProgressIndicator(
                        color = ThemeColors.TextPrimary,
                        strokeWidth = 2.dp,
                        modifier = Modifier.size(20.dp)
                    )
                } else {
                    Text(
                        text = "Claim",
                        color = ThemeColors.TextPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

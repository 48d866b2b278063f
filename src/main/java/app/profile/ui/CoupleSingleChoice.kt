/*
 * Draws a full-width tappable row with a bold "Couple" label at the left edge and, at the right
 * edge, a "Single" label followed by a tinted arrow icon. Tapping anywhere in the row runs the
 * caller's onClick. The texts and icon are fixed, so callers control only the outer modifier and
 * the click handler.
 */
package app.profile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.clickAction
import app.ui.theme.ThemeColors
import androidx.compose.material3.Text
import com.zenretix.app.R

@Composable
fun ChoiceCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The caller's modifier is applied first, then the row is widened and made clickable, so any
    // size or padding passed in wraps the whole row. The wrapper lambda is remembered with onClick
    // as its key, so clickAction gets the same instance across recompositions until a different
    // onClick is passed.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickAction(remember(onClick) { { onClick() } })
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                "Couple",
                color = ThemeColors.Tertiary,
                fontSize = 17.sp,
                modifier = Modifier.align(Alignment.CenterStart),
                fontWeight = FontWeight.Bold
            )
            // Aligned to CenterEnd in the same Box as the CenterStart label, so both sit on one
            // line at opposite edges.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    "Single",
                    color = Color(0xFFFDB004),
                    fontSize = 14.sp, modifier = Modifier.padding(end = 5.dp),
                    fontWeight = FontWeight.SemiBold
                )
                Image(
                    painter = painterResource(R.mipmap.party_entry_right_arrow), contentDescription = "",
                    colorFilter = ColorFilter.tint(Color.DarkGray, BlendMode.SrcIn)
                )
            }
        }
    }
}

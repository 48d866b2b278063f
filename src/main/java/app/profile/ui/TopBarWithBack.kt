/*
 * Draws a top bar placed below the status bar, with a white back icon at the start, a centered
 * white title and a caller-supplied slot at the end. Pressing the icon asks the hosting Activity
 * to go back, while the title and slot only display.
 */
package app.profile.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.clickAction
import androidx.compose.material3.Text
import com.zenretix.app.R

@Composable
fun TopBarWithBack(
    modifier: Modifier = Modifier,
    title: String = "",
    content: @Composable () -> Unit = {}
) {
    val context = LocalContext.current
    Box(
        modifier = modifier
            .statusBarsPadding()
            .fillMaxWidth()
    ) {
        Image(
            painter = painterResource(R.drawable.back_icon),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 8.5.dp, bottom = 8.5.dp, start = 15.dp)
                .clickAction {
                    (context as? Activity)?.onBackPressed()
                },
            colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn)
        )
        // Centered on the whole Box rather than on the space between the icon and the end slot, so
        // the title stays in the middle whatever the slot holds.
        Text(
            title,
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.align(Alignment.Center)
        )
        // The 15 dp end padding matches the back icon's 15 dp start padding, so both edge elements
        // sit the same distance from the sides.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 15.dp)
        ) {
            content()
        }
    }
}

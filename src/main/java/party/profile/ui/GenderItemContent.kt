/*
 * Draws a 64dp settings row with a fixed "Gender" label on the left and the user's gender on the
 * right.
 */
package party.profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.nearby.app.login.entity.UserInfo
import app.ui.theme.ThemeColors

/**
 * Reading userInfoState.value during composition makes the row recompose whenever the state holds
 * a new UserInfo.
 */
@Composable
fun GenderItemContent(userInfoState: androidx.compose.runtime.State<UserInfo>) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = "Gender",
            modifier = Modifier.align(Alignment.CenterStart),
            color = ThemeColors.Primary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
        // The row holds a single text pinned to the box's end, so Arrangement.Start has no visible
        // effect here.
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // isGirl true shows "Female" and false shows "Male"; no third wording exists, and the
            // grey color is fixed rather than taken from ThemeColors.
            androidx.compose.material3.Text(
                text = if (userInfoState.value.isGirl) "Female" else "Male",
                color = Color(0xFFCCCCCE),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}


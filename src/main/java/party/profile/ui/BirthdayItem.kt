/*
 * Draws a 64 dp profile row with a fixed "Birthday" label on the left and the user's birthday
 * string on the right. The value is read from a State<UserInfo>, so the row recomposes when that
 * state changes. No click handling is attached.
 */
package party.profile.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.nearby.app.login.entity.UserInfo
import app.ui.theme.ThemeColors

@Composable
internal fun BirthdayItem(userInfoState: State<UserInfo>) {
    // Label and value are placed by Box alignment rather than by a Row, so each is set against the
    // 15 dp inner edges on its own, and neither is measured against the other's width.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(64.dp)
        .padding(start = 15.dp, end = 15.dp)
    ) {
        Text(
            text = "Birthday",
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            color = ThemeColors.Tertiary,
            modifier = Modifier.align(Alignment.CenterStart)
        )
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses a fixed light grey rather than a theme color. Reading .value here ties this
            // Text to the state, so a new UserInfo redraws it.
            Text(
                text = userInfoState.value.birthday,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                color = Color(0xFFCCCCCE),
                modifier = Modifier,
            )
        }
    }
}


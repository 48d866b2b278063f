/*
 * Builds the nickname row of the profile screen: a theme-colored label, the current nickname read
 * from State<UserInfo>, and a tinted right arrow. The Context is used only to build a
 * ShowInfoDialogAction, which is handed to the row's clickAction modifier.
 */
package party.profile.ui

import android.content.Context
import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import app.ui.composed.clickAction
import app.ui.theme.ThemeColors

/**
 * A 64 dp settings-style row showing the nickname. A tap anywhere in the row, label included,
 * opens the nickname dialog through ShowInfoDialogAction.
 */
@Composable
internal fun NicknameItem(
    context: Context,
    userInfoState: State<UserInfo>
) {
    // A new ShowInfoDialogAction is created each time this row recomposes, because it is built
    // inline and not remembered.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(start = 15.dp, end = 15.dp)
            .clickAction(ShowInfoDialogAction(context)), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "Nickname",
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            color = ThemeColors.Tertiary
        )
        // The inner row takes all the width left after the label. Inside it, the nickname Text
        // takes whatever the arrow leaves, so a long nickname is cut to one ellipsized line
        // instead of pushing the arrow out of the row.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 53 dp start padding keeps at least that gap after the label. TextAlign.End keeps
            // a short nickname flush toward the arrow, with the 8 dp end padding between them.
            Text(
                text = userInfoState.value.nickname,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                color = ThemeColors.Tertiary,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 53.dp, end = 8.dp),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The arrow is tinted with the same theme color as the label and the nickname, so the
            // three read as one unit.
            Image(
                painter = painterResource(id = R.mipmap.party_entry_right_arrow),
                contentDescription = "",
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(ThemeColors.Tertiary)
            )
        }
    }
}


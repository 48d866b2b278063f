/*
 * Renders the bio row of the profile editor. A header holds the "Bio" label and a tinted arrow,
 * and below it is the user's bio. When the bio is null or empty, a grey prompt shows instead. Both
 * the text and its colour are read from the shared user State.
 */
package party.profile.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import app.ui.composed.clickableItem
import app.ui.theme.ThemeColors

/**
 * Lazy-list item that shows the "Bio" header and the user's bio. Tapping anywhere in the column
 * opens the bio dialog through OpenContactsAction, not just the arrow.
 */
@Composable
fun ProfileBioItem(
    context: Context,
    userState: State<UserInfo>
) {
    Column(
        modifier = Modifier.clickableItem(OpenContactsAction(context))
    ) {
        // The full-width Box stacks its children. Aligning the label to CenterStart and the arrow
        // row to CenterEnd pins them to opposite edges on one line.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 22.dp, end = 15.dp, bottom = 0.dp)
        ) {
            Text(
                "Bio",
                modifier = Modifier.align(Alignment.CenterStart),
                fontSize = 17.sp,
                color = ThemeColors.Tertiary,
                fontWeight = FontWeight.Bold
            )
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // SrcIn keeps the arrow image's alpha but replaces its colour with Tertiary, so
                // the arrow matches the label.
                Image(
                    modifier = Modifier,
                    painter = painterResource(id = R.mipmap.party_entry_right_arrow),
                    contentDescription = "",
                    contentScale = ContentScale.Inside,
                    colorFilter = BlendModeColorFilter(
                        ThemeColors.Tertiary,
                        BlendMode.SrcIn
                    ),
                )
            }
        }
        Text(
            userState.value.let {
                // The null-safe check compares with true, so a null bio gives null, which is not
                // true. Null and "" both show the prompt: null → prompt, "" → prompt, "hi" → "hi".
                if (it.bio?.isNotEmpty() == true) {
                    it.bio
                } else {
                    "Say something to introduce yourself"
                }
            },
            modifier = Modifier.padding(15.dp),
            color = userState.value.let {
                // This repeats the text's condition so the colour follows the same case. Change
                // both checks together, or a real bio could show in placeholder grey.
                if (it.bio?.isNotEmpty() == true) {
                    ThemeColors.Tertiary
                } else {
                    // The placeholder colour is a fixed literal, not a theme colour, so it does
                    // not follow ThemeColors.
                    Color(0xFFCCCCCE)
                }
            },
            fontSize = 15.sp,
        )
    }
}


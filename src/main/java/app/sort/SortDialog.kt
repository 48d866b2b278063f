/*
 * Draws the sort sheet's Compose content: a white panel with rounded top corners, a bold title
 * from a string resource, and one row per label in SortDialogFragment.options. Each row compares
 * its label with UserSession.sortMode to pick its tint, border, text colour and a check or uncheck
 * icon. A tap hands the raw label to onOptionSelected. Nothing here writes the chosen mode back,
 * so storing it is left to the callback.
 */
package app.sort

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.clickableItem
import com.zenretix.app.R
import app.login2.UserSession
import party.message.support.ResourceFormatter

/**
 * The handler defaults to a no-op so the content can be shown without one, and it is passed
 * unchanged to SortOptionList.
 */
@Composable
fun SortDialogContent(
    onOptionSelected: (String) -> Unit = {}
) {
    // Only the top corners are rounded, so the lower edge stays square like a sheet. The padding
    // comes after the background, so the 20dp gap lies inside the white area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = 25.dp,
                    topEnd = 25.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .padding(20.dp),
        contentAlignment = Alignment.TopStart,

        ){
        Column(modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally){
            Text(
                text = ResourceFormatter.format(R.string.sort),
                color = Color(4279374354),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            SortOptionList(
                onOptionSelected = onOptionSelected
            )
        }
    }
}


@Composable
fun SortOptionList(
    onOptionSelected: (String) -> Unit
) {

    val options = SortDialogFragment.options
    // A row counts as selected only when its label equals sortMode exactly. A stored value in
    // another case, such as "newest", matches no row, and every row then shows as unselected.
    var selectedOption = UserSession.sortMode

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.Start
    ) {

        options.forEach { option ->

            val isSelected = option == selectedOption

            // The top padding comes before clip, so the 16dp gap between rows stays outside the
            // tinted, clickable area. clip comes before the RectangleShape background, which
            // rounds the tint to the same 28dp radius as the border.
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(28.dp))
                    .background(
                        color = if (isSelected)
                            Color(0xFFFDC604).copy(alpha = 0.1f)
                        else
                            Color.Transparent,
                        shape = RectangleShape
                    )
                    .border(
                        1.dp,
                        if (isSelected)
                            Color(0xFFFDB004)
                        else
                            Color(0xFFF2F2F4),
                        RoundedCornerShape(28.dp)
                    )
                    .clickableItem {
                        // The callback gets the display label itself, not an index, so callers
                        // receive strings such as "Online".
                        onOptionSelected(option)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {

                // weight(1f) gives the label all the width the icon does not use, which pushes the
                // icon to the row's end.
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 14.dp, bottom = 14.dp)
                        .weight(1f),
                    text = option,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                    color = if (isSelected) Color(0xFFFDB004) else Color(0xFF121212),
                    textAlign = TextAlign.Start,

                    )

                // The icon has no content description, so only the icon swap and the label colour
                // show which row is selected.
                Image(
                    painter = painterResource(
                        id = if (isSelected)
                            R.drawable.icon_sort_check
                        else
                            R.drawable.icon_sort_uncheck
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .size(24.dp)
                )
            }
        }
    }
}

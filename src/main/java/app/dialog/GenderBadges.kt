/*
 * Draws a small rounded, outlined badge that pairs a gender icon with a number. The border color
 * and the number's text color are always the same value, so the two cannot drift apart.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R

// Gender 0 gets the pink border and girl icon, any other value the blue border and boy icon
@Composable
internal fun Badge(gender: Int, count: Int) {
    // The one color picked here is used for both the border and the count text.
    val color = Color(if (gender == 0) 0xFFFF86B5 else 0xFF68B3FF)
    val icon = if (gender == 0) R.drawable.girl_icon else R.drawable.boy_icon
    // Modifier order matters here: the first padding spaces the badge from whatever sits to its
    // left, outside the border, while the last padding sits inside the border around the icon and
    // text.
    Row(
        modifier = Modifier
            .padding(start = 6.dp)
            .border(1.dp, color, RoundedCornerShape(10.dp))
            .padding(start = 5.dp, top = 2.dp, end = 5.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = ""
        )
        // The count is printed as a plain decimal, so 12 shows as "12" and a negative value keeps
        // its minus sign.
        Text(
            text = count.toString(),
            color = color,
            fontSize = 10.sp,
        )
    }
}

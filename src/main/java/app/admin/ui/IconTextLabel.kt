/*
 * Shows an image above a centred grey caption, filling the available space. The spacing value does
 * double duty: it picks the column's vertical arrangement and is also the image's top padding in
 * dp.
 */
package app.admin.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R

/**
 * 图标加文字的提示component；spacing大于0时顶部对齐并留出间距，否则居中。
 */
@Composable
internal fun iconTextLabel(
    modifier: Modifier = Modifier,
    icon: Int = R.mipmap.party_empty_room,
    text: String = "",
    spacing: Float = 0f
) {
    Column(
        verticalArrangement = if (spacing <= 0f) {
            Arrangement.Center
        } else {
            Arrangement.Top
        },
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.fillMaxSize()
    ) {
        // Spacing 0 leaves the pair centred with no offset; spacing 40 pins them to the top with
        // the image 40dp down.
        Image(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier.padding(top = spacing.dp)
        )
        // The caption sits 10dp under the image and wraps at 279dp.
        Text(
            modifier = Modifier.padding(top = 10.dp).widthIn(max = 279.dp),
            text = text,
            color = Color(0xFF9BA1AB),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
    }
}

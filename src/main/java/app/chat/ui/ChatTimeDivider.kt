/*
 * Shows a centered grey timestamp row in a chat, formatting the message's createTime according to
 * how many days lie between it and TimeUtils.currentTimeMillis().
 */
package app.chat.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.files.DateFormats
import app.ntp.TimeUtils
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import io.openim.android.sdk.models.Message
import java.util.Date

@Composable
fun TimeDivider(
    message: Message = Message()
) {
    val t0 = message.createTime
    val timeNow = TimeUtils.currentTimeMillis()
    // Under 1 uses dateFormat alone, so a negative gap from a createTime ahead of the clock lands
    // there too; exactly 1 puts the yesterday string before the same dateFormat text; 2 or more
    // switches to simpleDateFormat.
    val dayDivider = DateFormats.daysBetween(Date(t0), Date(timeNow))
    val strTime = when {
        dayDivider < 1 -> DateFormats.dateFormat.format(Date(t0))
        dayDivider == 1 -> NimiApp.appInstance.getString(R.string.yesterday) + DateFormats.dateFormat.format(Date(t0))
        else -> DateFormats.simpleDateFormat.format(Date(t0))
    }
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 17.dp,
                bottom = 17.dp
            ),
        text = strTime,
        color = Color(0xFF909093),
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
    )
}

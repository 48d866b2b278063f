/*
 * Draws a back-arrow icon button whose tap is handled by BackPressAction for the given, possibly
 * null, activity.
 */
package basicinfo

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.zenretix.nearby.app.setting.basicinfo.BasicInfoActivity

@Composable()
fun BackButtonContent(activity: BasicInfoActivity?)
{
    IconButton(BackPressAction(activity)) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
    }
}

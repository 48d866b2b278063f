/*
 * Draws a screen header in Compose, with a round back button at the start, an optional title in
 * the centre and caller-supplied actions at the end. TopBarContent overlays these three inside one
 * Box that sits below the status bar. AppTopBar wraps that Box in a Column and can add a thin
 * divider under it. Tapping the back icon calls onBackPressed on the hosting Activity. AppTopBar
 * never passes isDarkMode, so its bar always uses the light style.
 */
package app.admin.ui

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R

/**
 * titleId is shown as literal text and is not looked up as a resource, while an iconResId of zero
 * or below falls back to the built-in back drawable.
 */
@Composable
fun TopBarContent(
    modifier: Modifier = Modifier,
    titleId: String = "",
    isDarkMode: Boolean = false,
    iconResId: Int = 0,
    showTitle: Boolean = true,
    content: @Composable () -> Unit = {}
) {
    // If the composition's context is not an Activity, the safe cast yields null and tapping back
    // does nothing.
    val context = LocalContext.current

    // Each child places itself with align, so the title is centred across the full bar width
    // whatever the button and action sizes are.
    Box(
        modifier = modifier.statusBarsPadding().fillMaxWidth()
    ) {
        // This 35dp circle sits behind a 32dp icon and is half-transparent black in dark mode,
        // white otherwise.
        Box(
            modifier = Modifier
                .padding(start = 15.dp, top = 7.dp, bottom = 7.dp)
                .size(35.dp)
                .background(
                    if (isDarkMode) Color(0x80000000) else Color.White,
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // For example, iconResId 0 with isDarkMode false resolves to black_back_icon. Only the
            // icon is clickable, so the 1.5dp ring around it is not.
            Image(
                painter = painterResource(iconResId.takeIf { it > 0 } ?: if (isDarkMode) R.drawable.white_back_icon else R.drawable.black_back_icon),
                contentDescription = "",
                modifier = Modifier
                    .size(32.dp)
                    .clickable {
                        (context as? Activity)?.onBackPressed()
                    }
            )
        }
        // The title colour stays near-black even when isDarkMode is true.
        if (showTitle) {
            Text(
                text = titleId,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF121212),
                modifier = Modifier.align(Alignment.Center)
            )
        }

        // The 15dp end inset mirrors the back button's start padding.
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            content()
        }
    }
}

/**
 * The screens' top bar: back button, centred title and trailing [actions], with a hairline under it
 * unless [showDivider] is false.
 */
@Composable
fun AppTopBar(
    modifier: Modifier = Modifier,
    title: String = "",
    backIconRes: Int = 0,
    showDivider: Boolean = true,
    actions: @Composable () -> Unit = {}
) {
    // The caller's modifier applies to the Column, so it covers both the bar and the divider.
    Column(modifier = modifier) {
        // An empty title hides the Text entirely.
        TopBarContent(titleId = title, iconResId = backIconRes, showTitle = title.isNotEmpty(), content = actions)
        if (showDivider) Divider(color = Color(0xFFF2F2F2), thickness = 0.5.dp)
    }
}

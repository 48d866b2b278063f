/*
 * Lays out the body of a dialog that warns that replacing beyond a daily free count costs gold,
 * with Cancel and Confirm buttons. The layout keeps no state. Each button only forwards its click
 * to the matching callback on the fragment passed in, so the fragment decides what happens next.
 */
package app.ixrovex

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config2.SettingsReader
import androidx.compose.foundation.layout.Box
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors

/**
 * fragment may be null. In that case the safe calls make both buttons do nothing, which lets the
 * content be composed without a fragment.
 */
@Composable
fun ReplaceCostDialogContent(fragment: ReplaceCostDialogFragment?) {
    Column (
        modifier = Modifier
            .background(
                color = Color.White,
                shape = RoundedCornerShape(20.dp)
            )
            .width(310.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The free count is read from settings, with 2 passed as the default, each time this
        // content composes. The 100 gold cost below is fixed text.
        val limit = SettingsReader.getInt("home_settings.freeUploadTimes", 2)
        Text(
            text = buildAnnotatedString {
                append("Replacing more than ")
                withStyle(style = SpanStyle(color = Color(0xFFFDB004))) {
                    append("${limit} times ")
                }
                append("a day requires a cost of ")
                withStyle(style = SpanStyle(color = Color(0xFFFDB004))) {
                    append("100 gold")
                }
            },
            color = ThemeColors.TextPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(start = 23.dp, top = 32.dp, end = 23.dp),
            textAlign = TextAlign.Center
        )

        // The button widths and paddings add up to the column width: 20 + 127.5 + 15 + 127.5 + 20
        // = 310 dp.
        Row (
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cancel button
            ReplaceCostButton(
                modifier = Modifier
                    .padding(start = 20.dp, top = 27.dp, bottom = 24.dp)
                    .width(127.5.dp)
                    .height(54.dp),
                false,
                onClick = { fragment?.onCancel?.invoke() }
            )

            // Confirm button
            ReplaceCostButton(
                modifier = Modifier
                    .padding(start = 15.dp, top = 27.dp, end = 20.dp, bottom = 24.dp)
                    .width(127.5.dp)
                    .height(54.dp),
                true,
                onClick = { fragment?.onConfirm?.invoke() }
            )
        }
    }

}

/** One of the dialog's two buttons: grey "Cancel" or yellow "Confirm" ([confirm]). */
@Composable
private fun ReplaceCostButton(modifier: Modifier, confirm: Boolean, onClick: () -> Unit) {
    // The pill's colour is the only visual difference between the two buttons. The 27 dp radius is
    // half the 54 dp height the callers give, which makes the ends fully round.
    Box(
        modifier = modifier
            .background(if (confirm) Color(0xFFFDC604) else Color(0xFFE9E9E9), RoundedCornerShape(27.dp))
            .noRippleClickable(onClick),
        contentAlignment = Alignment.Center
    ) {
        // Both labels use the same tertiary colour. Neither click dismisses the dialog here.
        Text(
            text = if (confirm) "Confirm" else "Cancel",
            color = ThemeColors.Tertiary,
            fontSize = 19.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

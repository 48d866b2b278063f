/*
 * Draws a change-confirmation card in Compose. confirmContent picks its message and buttons from
 * canChange, and saveButton draws each rounded button. While a change is still allowed, Cancel and
 * Confirm sit side by side and call onCancel and onConfirm. Otherwise a single Confirm button
 * calls onCancel. The host supplies both callbacks, and neither composable closes anything itself.
 */
package ui.changeconfirm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.ClickModifierUtils
import app.ui.theme.ColorPalette
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.theme.ThemeColors

@Composable
fun confirmContent(canChange: Boolean = true, fieldLabel: String = "", onConfirm: () -> Unit = {}, onCancel: () -> Unit = {}) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .width(310.dp)
            .background(ColorPalette.dialogBackground, RoundedCornerShape(20.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both messages put fieldLabel into the sentence, so the label is shown as given.
        Text(
            text = if (canChange) "Are you sure to change your $fieldLabel? You can only change once in Vantora." else "Sorry, you've already changed your $fieldLabel. If you have other questions, please go to the help center to submit feedback.",
            color = Color(0xFF121212),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 32.dp, start = 20.dp, end = 20.dp, bottom = 0.dp)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 27.dp, bottom = 24.dp, start = 20.dp, end = 20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Each button has weight 1f, so they share the row's inner width equally after the
            // spacer. For example, 310dp minus 40dp of padding minus 15dp of spacer leaves 255dp,
            // or 127.5dp per button.
            if (canChange) {
                // isValid returning false gives Cancel the grey background, which sets it apart
                // from Confirm.
                saveButton(
                    modifier = Modifier.weight(1f),
                    text = "Cancel",
                    isValid = { false },
                    onClick = onCancel
                )
                Spacer(modifier = Modifier.width(15.dp))
                saveButton(
                    modifier = Modifier.weight(1f),
                    text = "Confirm",
                    isValid = { true },
                    onClick = onConfirm
                )
            } else {
                // This button is labelled Confirm but calls onCancel. Its fixed 178dp width is
                // centred by Arrangement.Center.
                saveButton(
                    modifier = Modifier.width(178.dp),
                    text = "Confirm",
                    isValid = { true },
                    onClick = onCancel
                )
            }
        }
    }
}

// isValid only picks the background colour; the button stays clickable either way.
@Composable
fun saveButton(modifier: Modifier = Modifier, text: String = "Save", isValid: () -> Boolean, onClick: () -> Unit) {
    // The caller's modifier, such as weight or width, is passed to ClickModifierUtils.clickable
    // before background and padding are chained. As a result, the 16dp vertical padding sits
    // inside the 28dp-rounded coloured shape.
    Box(
        modifier = ClickModifierUtils.clickable(Modifier.then(modifier),  onClick)
            .background(
                if (isValid()) ThemeColors.Primary else Color(0xFFE9E9EB),
                RoundedCornerShape(28.dp)
            )
            .padding(vertical = 16.dp)
    ) {
        // The label colour is the same whatever isValid returns.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = ThemeColors.Tertiary,
            fontSize = 19.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}

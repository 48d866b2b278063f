/*
 * Draws a fixed-width rounded submit pill whose tap, background and text colour all follow a
 * validity lambda. NextButton only renames its parameters onto SubmitButton. Because isValid is a
 * function and not a value, it is read both while composing the colours and again at tap time.
 */
package app.login2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import app.ui.composed.onTap
import app.ui.theme.ThemeColors

@Composable
fun NextButton(
    modifier: Modifier = Modifier,
    text: String = "Next",
    enabled: () -> Boolean,
    onClick: () -> Unit
) {
    // The parameters are only renamed here, so SubmitButton's defaults of 66 bottom padding and
    // font size 19 always apply.
    SubmitButton(
        modifier = modifier,
        text = text,
        isValid = enabled,
        onSubmit = onClick
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SubmitButton(
    modifier: Modifier = Modifier,
    text: String = "Next",
    bottomPadding: Float = 66f,
    fontSize: Int = 19,
    isValid: () -> Boolean,
    onSubmit: () -> Unit
) {
    // The bottom padding shrinks while the keyboard is shown
    val imeVisible = WindowInsets.isImeVisible
    // Modifier order matters here. The keyboard-aware bottom padding comes first, so the gap stays
    // outside the painted pill. The 16dp padding comes after the background, so it adds height
    // inside the pill.
    Box(
        modifier = modifier
            .padding(bottom = if (imeVisible) 20.dp else bottomPadding.dp)
            .width(178.dp)
            .onTap {
                // Validity is checked again when the tap arrives, so while isValid returns false a
                // tap is taken but onSubmit is not called.
                if (isValid()) {
                    onSubmit()
                }
            }
            .background(
                color = if (isValid()) {
                    ThemeColors.Primary
                } else {
                    Color(0xFFE9E9EB)
                },
                shape = RoundedCornerShape(28.dp)
            )
            .padding(top = 16.dp, bottom = 16.dp),
    ) {
        Text(
            text = text,
            fontSize = fontSize.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.Center),
            color = Color(if (isValid()) 0xFF121212 else 0xFF909093)
        )
    }
}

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
import m3.r_2
import modifiers.onTap
import p1.j3_2
import theme.AppColors

/**
 * Thin wrapper that passes everything to SubmitButton, so it always uses the default 66 bottom
 * padding.
 */
@Composable
fun NextButton(
    modifier: Modifier = Modifier,
    text: String = "Next",
    isValid: () -> Boolean,
    onSubmit: () -> Unit
) {
    SubmitButton(
        modifier = modifier,
        text = text,
        isValid = isValid,
        onSubmit = onSubmit
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SubmitButton(
    modifier: Modifier = Modifier,
    text: String = "Next",
    bottomPadding: Float = 66f,
    isValid: () -> Boolean,
    onSubmit: () -> Unit
) {
    // The bottom padding shrinks while the keyboard is shown
    val imeVisible = WindowInsets.isImeVisible
    // Modifier order matters: the outer bottom padding lies outside the tap area and the rounded
    // background, while the 16dp top and bottom padding lies inside them.
    Box(
        modifier = modifier
            .padding(bottom = if (imeVisible) 20.dp else bottomPadding.dp)
            .width(178.dp)
            .onTap {
                // isValid is checked again at tap time, so a tap while invalid is ignored and
                // onSubmit is not called.
                if (isValid()) {
                    onSubmit()
                }
            }
            .background(
                color = if (isValid()) {
                    AppColors.primary
                } else {
                    Color(0xFFE9E9EB)
                },
                shape = RoundedCornerShape(28.dp)
            )
            .padding(top = 16.dp, bottom = 16.dp),
    ) {
        // The background and text colours follow the same isValid result, so both switch together.
        j3_2.b(
            text = text,
            fontSize = 19.sp,
            fontWeight = r_2.j,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.Center),
            color = Color(if (isValid()) 0xFF121212 else 0xFF909093)
        )
    }
}

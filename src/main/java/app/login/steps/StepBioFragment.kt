/*
 * Draws the bio step of registration: a heading, a bordered multi-line text field with a live
 * character counter, and a submit button at the bottom. The text and its length live in two
 * remembered states that change together, so the counter always matches the field. Clicks handled
 * by the full-screen box hide the soft keyboard, and a one-time effect focuses the field when the
 * screen first appears. Submitting turns on loading and tracks a register event carrying the bio.
 * When a view model was passed, it also saves the bio with progress 8.
 */
package app.login.steps

import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analyse.EventBuilder
import app.camera.setLoading
import app.login2.NextButton
import app.ui.composed.ClickModifierUtils
import app.ui.theme.ThemeColors
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import androidx.compose.ui.text.font.FontWeight

/**
 * model may be null. The button then still turns on loading and tracks the event, but saves
 * nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BioEditScreen(
    model: LoginViewModel?
) {
    val bio = remember { mutableStateOf("") }
    // The change handler is the only writer, and it keeps this equal to bio's length.
    val count = remember { mutableStateOf(0) }

    val context = LocalContext.current
    val focusController = remember { FocusRequester() }
    // This may be null when no keyboard controller is available, hence the safe call in the click
    // handler.
    val dialogManager = LocalSoftwareKeyboardController.current

    Box(
        modifier = ClickModifierUtils.clickable(
            Modifier.Companion
                .fillMaxSize()
                .fillMaxWidth()
                .padding(top = 32.dp),
            onClick = { dialogManager?.hide() }
        )
    ) {

        Text(
            text = "Tell us more about yourself will gain a big influence",
            modifier = Modifier.Companion
                .padding(start = 16.dp, end = 16.dp)
                .align(Alignment.TopCenter),
            color = ThemeColors.Tertiary,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        Box {
            TextField(
                value = bio.value,
                onValueChange = {
                    // the bio is limited to 300 characters
                    if (it.length <= 300) {
                        // Edits over the limit are dropped whole, not truncated. Pasting 10
                        // characters into 295 leaves the text unchanged at 295.
                        bio.value = it
                        count.value = it.length
                    }
                },
                modifier = Modifier.Companion
                    .padding(start = 27.dp, top = 80.dp, end = 27.dp)
                    .fillMaxWidth()
                    .height(180.dp)
                    .align(Alignment.TopCenter)
                    .focusRequester(focusController)
                    .border(2.dp, Color(0xFFF2F2F4), RoundedCornerShape(12.dp))
                    .padding(bottom = 24.dp),
                textStyle = LocalTextStyle.current.copy(
                    color = Color(0xFF121212),
                    fontSize = 16.sp
                ),
                placeholder = {},
                shape = RoundedCornerShape(28.dp),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )

            // The counter sits at the bottom right of the inner box, in the 24dp the field
            // reserves inside its border.
            Text(
                text = buildAnnotatedString {
                    // Both parts turn light grey at zero. Otherwise the count uses the theme's
                    // primary colour and "/300" uses dark text, as in 42/300.
                    withStyle(
                        style = SpanStyle(
                            color = if (count.value == 0) Color(0xFFCCCCCE)
                            else ThemeColors.Primary
                        )
                    ) {
                        append(count.value.toString())
                    }
                    withStyle(
                        style = SpanStyle(
                            color = if (count.value == 0) Color(0xFFCCCCCE)
                            else Color(0xFF121212)
                        )
                    ) { append("/300") }
                },
                modifier = Modifier.Companion
                    .align(Alignment.BottomEnd)
                    .padding(end = 42.dp, bottom = 8.dp),
                textAlign = TextAlign.Center
            )
        }

        // enabled checks trimmed text, so a bio of three spaces trims to length 0 and counts as
        // empty.
        NextButton(
            modifier = Modifier.Companion.align(Alignment.BottomCenter),
            enabled = { bio.value.trim().length > 0 },
            text = "Ready to go",
            onClick = {
                context.setLoading(true)

                EventBuilder("register").apply {
                    putString("action", "confirm_bio")
                    // The untrimmed text is tracked, the same value saved below.
                    putString("bio", bio.value)
                }.track()

                if (model != null) {
                    // The value 8 is the progress sent for this step; the nickname and birthday
                    // handlers send 2 and 3.
                    model.updateRegistrationInfo(
                        hashMapOf(
                            "progress" to 8,
                            "bio" to bio.value,
                        )
                    )
                }
            }
        )
    }

    // Keyed on Unit, so focus is requested once when the screen enters composition, not on each
    // recomposition. The effect runs after composition, once the requester is attached to the
    // field.
    LaunchedEffect(Unit) {
        focusController.requestFocus()
    }
}

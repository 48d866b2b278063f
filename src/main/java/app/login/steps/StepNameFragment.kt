/*
 * Compose screen that collects a display name during registration: a focused outlined field
 * filters each edit, caps the stored text at 20 characters and colours its border from the
 * character count. Text and count live in remembered states that the clear icon's
 * ResetNameInputAction resets together. Tapping the surrounding box hides the keyboard. The Next
 * button, enabled for non-empty text within the cap, logs a register event and passes the trimmed
 * name to onSubmit.
 */
package app.login.steps

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analyse.EventBuilder
import app.login2.NextButton
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NameEditScreen(
        initialText: String = "",
        onSubmit: (String) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    // Text and count are held as separate remembered state objects, not only as delegates, so
    // ResetNameInputAction can clear both directly.
    val inputTextState = remember { mutableStateOf(initialText) }
    var inputText by inputTextState
    val characterCountState = remember { mutableIntStateOf(initialText.length) }
    var characterCount by characterCountState

    // Focus handling
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }


    // Clicking the box hides the soft keyboard, with no ripple.
    Box(
            modifier =
                    Modifier.fillMaxWidth()
                            .padding(top = 90.dp)
                            .noRippleClickable { keyboardController?.hide() }
    ) {
        Column(
                modifier = Modifier.align(Alignment.TopCenter),
                horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Plain text title above everything
            Text(
                    text = "What's Your Name?",
                    color = ThemeColors.Primary,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
            )
        }

        // Border color follows the current character count
        val borderColor = when {
            // An empty field uses a fixed neutral colour, 1 to 19 characters the theme colour, and
            // 20 or more red, so a full 20-character name already turns red.
            characterCount == 0 -> Color(0xFFF2F2F4)
            characterCount in 1..19 -> ThemeColors.Primary
            else -> Color.Red
        }

        // Each edit drops leading whitespace and newlines, then collapses whitespace runs to one
        // space; e.g. "  Ann\n  Lee" becomes "Ann  Lee", then "Ann Lee", length 7, which is
        // stored.
        OutlinedTextField(
                value = inputText,
                onValueChange = { newText ->
                    // Filters and limits input to 20 characters
                    val cleaned = newText
                            .trimStart()
                            .replace("\n", "")
                            .replace("\\s+".toRegex(), " ")
                    characterCount = cleaned.length
                    if (characterCount <= 20) {
                        // characterCount was already updated above, so a rejected 21-character
                        // edit keeps the previous text while the border turns red and the warning
                        // shows.
                        inputText = cleaned
                    }
                },
                modifier = Modifier
                        .padding(top = 120.dp)
                        .width(300.dp)
                        .align(Alignment.TopCenter)
                        .focusRequester(focusRequester)
                        .border(2.dp, borderColor, RoundedCornerShape(28.dp)),
                textStyle = LocalTextStyle.current.copy(fontSize = 18.sp),
                placeholder = {
                    Text("")
                },
                trailingIcon = {
                    // Clears the input
                    if (inputText.isNotEmpty()) {
                        IconButton(
                                onClick = remember(inputTextState, characterCountState) {
                                    // Keyed on the two state objects, so one action instance is
                                    // reused across recompositions while they stay the same.
                                    ResetNameInputAction(characterCountState, inputTextState)
                                }
                        ) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    }
                },
                singleLine = true,
                shape = RoundedCornerShape(28.dp),
                colors = OutlinedTextFieldDefaults.colors(
                        cursorColor = Color.Transparent,
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent,
                ),
        )

        // Also shown at exactly 20, matching the red border; a rejected longer edit keeps it
        // visible.
        if (characterCount >= 20) {
            Text(
                    text = "Maximum 20 characters",
                    color = Color.Red,
                    fontSize = 15.sp,
                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 190.dp)
            )
        }

        // Next button
        NextButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            text = "Next",
            enabled = { inputText.isNotEmpty() && inputText.length <= 20 },
            onClick = {
                EventBuilder("register").apply {
                    // The logged nickname is the untrimmed text, so it can keep a trailing space
                    // that onSubmit's trim removes, e.g. "Ann " is logged but "Ann" is submitted.
                    putString("action", "confirm_name")
                    putString("nickname", inputText)
                    track()
                }

                onSubmit(inputText.trim())
            },
        )

    }

}

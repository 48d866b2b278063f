/*
 * Draws a white, round-topped panel for editing a bio of up to 300 characters and saving it. Two
 * remembered states, the field value and its character count, are changed together by the field's
 * change handler. The counter below the field reads the count, and the save button reads the text.
 * On entry, an effect focuses the field and moves the cursor to the end. Pressing Save logs an
 * analytics event with the bio, turns on loading and hands the text to the view model.
 */
package app.address.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.setLoading
import app.profile.SaveButton
import app.ui.theme.ThemeColors
import analyse.EventBuilder
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import kotlinx.coroutines.delay

@Composable
fun BioEditScreen(
    viewModel: ProfileViewModel? = null,
    editBioText:String="",

    ) {


    // Seeded once from editBioText; because remember has no keys, a later, different editBioText
    // passed on recomposition does not reset the field.
    val text = remember(){ mutableStateOf(TextFieldValue(editBioText)) }
    // Must always equal the length of text; the shared initial value and the paired assignments in
    // onValueChange keep the two in step, and only the counter label reads it.
    val length = remember(){ mutableStateOf(editBioText.length) }

    val ctx = LocalContext.current
    // Attached to the TextField through the focusRequester modifier and used by the launched
    // effect below to give it focus.
    val focusController = remember(){ FocusRequester() }
    Column(
        Modifier
            .fillMaxWidth(1f)
            .height(430.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topEnd = 25.dp,
                    topStart = 25.dp
                )
            )
            .padding(
                top = 32.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = "Introduce yourself will gain a big influence",
            modifier = Modifier.width(344.dp),
            color = ThemeColors.Tertiary,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Box {
            TextField(
                value = text.value,
                onValueChange = {
                    if (it.text.length <= 300) {
                        // An edit that would exceed 300 characters is dropped whole, not trimmed:
                        // pasting 10 characters into a 295-character bio gives 305, so the field
                        // keeps its old value and count.
                        text.value = it
                        length.value = it.text.length
                    }
                },
                modifier = Modifier
                    .padding(
                        top = 20.dp
                    )
                    .width(321.dp)
                    .height(200.dp)
                    .align(Alignment.TopCenter)
                    .focusRequester(focusController)
                    .border(
                        width = 2.dp,
                        color = Color(0xFFEEF5F1),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(
                        top = 0.dp,
                        bottom = 25.dp
                    ),
                textStyle = LocalTextStyle.current.copy(
                    fontSize = 16.sp
                ),
                placeholder = NameInputSingletons.nameInputLambda,
                shape = RoundedCornerShape(28.dp),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )


            // Builds the counter label, such as 42 in bold primary colour followed by /300 in bold
            // tertiary colour.
            val combined = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = ThemeColors.Primary,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(length.value.toString())
                }
                withStyle(
                    style = SpanStyle(
                        color = ThemeColors.Tertiary,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append("/300")
                }
            }

            Text(
                text = combined,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = 24.dp,
                        bottom = 20.dp
                    ),
                textAlign = TextAlign.Center

            )

        }

        // Enabled only while the field holds at least one character, so an empty bio cannot be
        // saved from this screen.
        SaveButton(
            modifier = Modifier
                .padding(top = 26.dp),
            text = "Save",
            enabled = {
                text.value.text.isNotEmpty()
            },
            onClick = {
                EventBuilder("profile").putString("action", "update_bio").apply {
                    // The analytics event carries the full bio text alongside the update_bio
                    // action.
                    putString("bio", text.value.text)
                }.track()
                setLoading(ctx, true)
                viewModel?.updateInfo(mapOf("bio" to text.value.text))
            }
        )
    }

    // Focus the field shortly after showing and put the cursor at the end of the text.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this effect runs once each time the screen enters composition, not on
        // every recomposition.
        delay(100)
        focusController.requestFocus()
        val cursorPosition = text.value.text.length
        // Rebuilding the value with a collapsed selection at the text's length puts the cursor
        // after the last character, for example TextRange(5) for hello; the text itself and so the
        // counter stay unchanged.
        text.value = TextFieldValue(text.value.text, selection = TextRange(cursorPosition))
    }



}

/*
 * Builds a bio editor: a rounded white panel with a title, a text field capped at 300 characters,
 * a live character counter and a save button. The text and the count are remembered state, seeded
 * once from the bio of the view model's current UserInfo. Saving turns loading on, tracks an
 * analytics event that includes the text, then passes two update calls to the view model's
 * request; this code never turns loading off. After the first composition, a delayed effect
 * focuses the field and moves the cursor to the end.
 */
package app.party.input

import analyse.EventBuilder
import app.camera.setLoading
import app.profile.SaveButton
import app.ui.theme.ThemeColors
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.zenretix.nearby.app.login.entity.UserInfo
import kotlinx.coroutines.delay
import profile.edit.EditViewModel
import profile.edit.updateBioCoroutine
import profile.edit.UpdateBioLambda

@Composable
fun EditBioScreen(viewModel: EditViewModel? = null) {
    // Falls back to an empty string when there is no view model, no current value, or a value that
    // is not a UserInfo. This line runs on every recomposition, but only the first result seeds
    // the remembered state below.
    val signature = (viewModel?.userInfoLiveData?.value as? UserInfo)?.bio ?: ""
    val content = remember { mutableStateOf(TextFieldValue(signature)) }
    // Updated in the same branch as content, so it always equals the current text length.
    val currentCount = remember { mutableStateOf(signature.length) }
    val context = LocalContext.current
    val focusController = remember { FocusRequester() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                shape = RoundedCornerShape(25.dp, 25.dp, 0.dp, 0.dp)
            )
            .padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Edit Bio",
            color = ThemeColors.Tertiary,
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            modifier = Modifier.width(344.dp),
            textAlign = TextAlign.Center,
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 25.dp, end = 25.dp)
        ) {
            val colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
            )
            TextField(
                value = content.value,
                onValueChange = { newText ->
                    if (newText.text.length <= 300) {
                        content.value = newText
                        currentCount.value = newText.text.length
                    }
                },
                textStyle = LocalTextStyle.current.copy(fontSize = 16.sp),
                modifier = Modifier
                    .padding(
                        top = 20.dp
                    )
                    .height(255.dp)
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .focusRequester(focusController)
                    .border(2.dp, Color(0xFFF2F2F4), RoundedCornerShape(10.dp))
                    .padding(top = 0.dp, bottom = 0.dp),
                colors = colors,
                shape = RoundedCornerShape(28.dp),
                placeholder = @Composable {
                    EmptyNameFieldContent.CONTENT()
                },
            )
            // Declared after the TextField in the same Box, so it is drawn over the field's
            // bottom-right corner.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = ThemeColors.Primary,
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        // The count is drawn in the primary colour and the suffix in tertiary; a
                        // 42-character bio shows "42/300".
                        append("${currentCount.value}")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = ThemeColors.Tertiary,
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        append("/300")
                    }
                },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 24.dp, bottom = 20.dp),
                textAlign = TextAlign.Center,
            )
        }
        // The enabled lambda reads the current text, so it returns false for an empty bio.
        SaveButton(
            modifier = Modifier.padding(top = 26.dp),
            "Save",
            enabled = {
                content.value.text.isNotEmpty()
            },
            onClick = {
                context.setLoading(true)
                EventBuilder("virtual_profile")
                    .putString("action", "edit_virtual_bio")
                    .putString("virtual_bio", content.value.text)
                    .track()
                viewModel?.apply {
                    // The text is read once, so both calls below get the same value even if the
                    // field changes later.
                    val bio = content.value.text
                    // Both alternatives update the same bio, one through an UpdateBioLambda built
                    // on this model and one through updateBioCoroutine; request decides which one
                    // runs.
                    request(
                        { UpdateBioLambda(this, bio).invoke(bio) },
                        { updateBioCoroutine(bio) },
                    )
                }
            }
        )
    }
    // Focus the field once shown and put the cursor at the end of the text.
    LaunchedEffect(Unit) {
        // The short delay lets the field with the focusRequester modifier be composed and attached
        // before focus is requested.
        delay(100)
        focusController.requestFocus()
        val textContent = content.value.text
        // A collapsed selection at the text length puts the cursor after the last character: for a
        // 12-character bio the range is 12..12.
        content.value = TextFieldValue(
            textContent,
            TextRange(content.value.text.length, content.value.text.length)
        )
    }
}

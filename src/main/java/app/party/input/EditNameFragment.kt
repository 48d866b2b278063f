/*
 * Renders a nickname editor: a panel with rounded top corners, a title, a bordered text field with
 * a live counter capped at 20 characters, and a save button. The field and counter are local
 * Compose state, seeded once from the view model's user info. Each edit is normalized in
 * onValueChange, which writes both the field value and the count shown by the counter. Saving
 * calls setLoading(true) on the context, tracks an analytics event and hands two callbacks for the
 * trimmed name to the view model's request. After the first composition, a launched effect focuses
 * the field and moves the cursor to the end.
 */
package app.party.input

import analyse.EventBuilder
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
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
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
import profile.edit.EditViewModel
import profile.edit.updateNameCoroutine
import profile.edit.UpdateNicknameLambda
import kotlinx.coroutines.delay

@Composable
fun EditNameScreen(viewModel: EditViewModel? = null) {
    // Falls back to an empty name with a count of 0 when the view model or its user info is null.
    // Because remember keeps the first value, later changes to the live data do not reset the
    // field.
    val nickname: String = viewModel?.userInfoLiveData?.value?.nickname ?: ""
    val nicknameValue = remember { mutableStateOf(
        TextFieldValue(nickname)
    ) }
    // This is kept apart from the text so the counter reads a plain int. onValueChange keeps it
    // equal to the length of the normalized text.
    val nicknameCount = remember { mutableIntStateOf(nickname.length) }
    val context = LocalContext.current
    val focusRequester = remember { FocusRequester() }

    Column(modifier = Modifier
        .fillMaxWidth()
        .height(250.dp)
        .background(color = Color.White,
            shape = RoundedCornerShape(25.dp, 25.dp, 0.dp, 0.dp))
        .padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Edit Nickname",
            modifier = Modifier
                .width(344.dp),
            color = ThemeColors.Primary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 25.dp, end = 25.dp)
        ) {
            TextField(
                modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .height(56.dp)
                .align(Alignment.TopCenter)
                .focusRequester(focusRequester)
                .border(2.dp, Color(0xFFF2F2F4), RoundedCornerShape(28.dp))
                .padding(top = 0.dp, bottom = 0.dp),
                value = nicknameValue.value,
                onValueChange = {
                    // Drop leading blanks and line breaks, collapse whitespace runs
                    var name = it.text.trimStart().replace("\n", "")
                    name = name.replace("\\s+".toRegex(), " ")
                    if (name.length > 20) {
                        // An edit whose normalized text exceeds 20 characters is dropped whole,
                        // not truncated, so the previous value and cursor stay. For example,
                        // typing "  Ann   Lee" normalizes to "Ann Lee" with a count of 7. Pasting
                        // 5 characters into an 18-character name is rejected.
                        return@TextField
                    }
                    nicknameValue.value = it.copy(text = name)
                    nicknameCount.intValue = name.length
                },
                textStyle = LocalTextStyle.current.copy(fontSize = 16.sp),
                placeholder = {
                    Text(text = "Nickname")
                },
                shape = RoundedCornerShape(28.dp),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ))

            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = ThemeColors.Tertiary,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // With a 7-character name the counter reads "7/20", with the count styled
                        // in the tertiary color and "/20" in the primary color.
                        append("${nicknameCount.intValue}")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = ThemeColors.Primary,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append("/20")
                    }
                },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 24.dp, bottom = 20.dp),
                textAlign = TextAlign.Center
            )
        }

        // Leading blanks are always stripped on edit, so the enabled check is effectively false
        // only while the field is empty. Nothing in this screen sets loading back to false.
        SaveButton(
            modifier = Modifier.padding(top = 26.dp),
            text = "Save",
            enabled = { nicknameValue.value.text.trim().isNotEmpty() }) {

            context.setLoading(true)

            EventBuilder("virtual_profile").apply {
                putString("action", "edit_virtual_nickname")
                // The event records the untrimmed text, which can end in one space. The request
                // below sends the trimmed text.
                putString("virtual_nickname", nicknameValue.value.text)
            }.track()

            // With no view model, a click only sets loading and tracks the event.
            viewModel?.also { model ->
                val text = nicknameValue.value.text.trim()
                // Both lambdas capture the same trimmed text. Which of them runs, and when, is up
                // to request.
                model.request(
                    { UpdateNicknameLambda(model, text).invoke(text) },
                    { model.updateNameCoroutine(text) }
                )
            }
        }
    }

    // Focus the field and put the cursor at the end of the text
    LaunchedEffect(Unit) {
        // The delay gives the TextField time to be composed and attached to its FocusRequester,
        // since requesting focus on an unattached requester throws.
        delay(100)
        focusRequester.requestFocus()

        val length = nicknameValue.value.text.length
        // Keyed on Unit, this runs once per entry into composition. For a 7-character name it sets
        // the selection to TextRange(7, 7), which places the cursor after the last character.
        nicknameValue.value = TextFieldValue(nicknameValue.value.text, TextRange(length, length))
    }
}

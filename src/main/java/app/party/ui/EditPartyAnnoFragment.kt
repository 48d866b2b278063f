/*
 * Renders a rounded white sheet where the user edits a party announcement of at most 500
 * characters, with a live character counter and a Save button. The text and its selection live in
 * annoState, and annoCount mirrors the text length; both change together only in the field's
 * onValueChange. On save, the screen turns on the loading indicator, then hands model.request one
 * lambda that builds OnSavedHandler and one that runs UpdatePartyAnnouncement with the current
 * room id and text. After first composition, a launched effect focuses the field and puts the
 * cursor at the end.
 */
package app.party.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.zenretix.nearby.party.dialogs.viewmodels.CreateOrEditViewModel
import kotlinx.coroutines.delay
import app.camera.setLoading
import app.party2.OnSavedHandler
import app.party2.UpdatePartyAnnouncement
import app.profile.SaveButton
import app.ui.theme.ThemeColors
import app.party3.PartyRoomManager

/**
 * The announcement argument seeds both the field text and the counter, so an existing announcement
 * opens already filled in.
 */
@Composable
fun EditPartyAnnoScreen(model: CreateOrEditViewModel? = null, announcement:String = "") {
    // A TextFieldValue built from text alone has its selection at offset 0, which is why the
    // launched effect below moves the cursor.
    var annoState by remember { mutableStateOf(TextFieldValue(announcement)) }
    var annoCount by remember { mutableStateOf(announcement.length) }
    val context = LocalContext.current
    // A single remembered requester is attached to the TextField and used again by the launched
    // effect, so both refer to the same field.
    val focusController = remember {
        FocusRequester()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(450.dp)
            .background(
                Color.White,
                RoundedCornerShape(topStart = 25.dp,
                    topEnd = 25.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp),
            )
            .padding(top = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 标题
        Text(
            text = "Announcement",
            color = ThemeColors.TextPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .width(344.dp)
        )

        Box (
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp)
        ) {
            TextField(
                value = annoState,
                onValueChange = { it ->
                    if (it.text.length <= 500) {
                        // Reached only when the new text is at most 500 characters; a longer edit
                        // is dropped whole, e.g. pasting 20 characters into 490 would give 510, so
                        // the field keeps its old value.
                        annoState = it
                        annoCount = it.text.length
                    }
                },
                modifier = Modifier
                    .padding(top = 18.dp)
                    .fillMaxWidth()
                    .height(255.dp)
                    .align(Alignment.TopCenter)
                    .focusRequester(focusController)
                    .border(2.dp, Color(0xFFF2F2F4), RoundedCornerShape(10.dp))
                    .padding(top = 0.dp, bottom = 0.dp),
                textStyle = LocalTextStyle.current.copy(fontSize = 16.sp),
                placeholder = { Text("Enter announcement") },
                shape = RoundedCornerShape(28.dp),
                colors = TextFieldDefaults.colors(
                    cursorColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
           )


            // Drawn over the bottom-end corner of the Box, inside the field's area, e.g. "42/500"
            // with the count in the accent colour.
            Text(
                buildAnnotatedString {
                    withStyle(SpanStyle(color = ThemeColors.Accent, fontWeight = FontWeight.Bold)) {
                        append(annoCount.toString())
                    }
                    withStyle(SpanStyle(color = ThemeColors.TextPrimary, fontWeight = FontWeight.Bold)) {
                        append("/500")
                    }
                },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 24.dp, bottom = 20.dp),
                textAlign = TextAlign.Center
            )
        }

        // The third argument is a lambda that returns true only when the field text is non-empty.
        SaveButton(
            Modifier.padding(top = 26.dp),
            "Save",
            { annoState.text.isNotEmpty() },
        ) {
            setLoading(context, true)
            if (model != null) {
                // Falls back to an empty id when the room manager has no current room.
                val id = PartyRoomManager.getInstance().room?.room?.id ?: ""
                // The text is read when Save is clicked, so the update lambda carries that
                // snapshot.
                val announcement = annoState.text
                model.request(
                    { OnSavedHandler(model).invoke(Unit) },
                    { UpdatePartyAnnouncement(model, id, announcement).invoke() }
                )
            }
        }
    }

    // focus the field and move the cursor to the end of the text
    LaunchedEffect(Unit) {
        // Waits 100 ms before requesting focus on the field's requester.
        delay(100)
        focusController.requestFocus()
        // With 42 characters this sets TextRange(42, 42), a collapsed selection at the end.
        annoState = TextFieldValue(annoState.text, TextRange(annoState.text.length, annoState.text.length))
    }
}

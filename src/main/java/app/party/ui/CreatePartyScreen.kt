/*
 * Shows a bottom-sheet-style form in Compose for naming a party room: it edits the current room's
 * name when PartyRoomManager holds a room, and otherwise creates a new one. The text field's value
 * and a separate character count live in remembered state, and every edit path updates both
 * together, so the counter label, the clear icon and the Confirm button's look all follow the
 * count or the trimmed text. Confirm hands the trimmed name to the view model, choosing between
 * the rename call and the create call. A one-time effect focuses the field and puts the cursor at
 * the end of any preloaded name.
 */
package app.party.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import com.zenretix.nearby.party.dialogs.viewmodels.CreateOrEditViewModel
import app.ui.composed.noRippleClickable
import kotlinx.coroutines.delay
import app.camera.setLoading
import app.party2.createParty
import app.party2.OnCompleteHandler
import app.party2.RoomCreatedHandler
import app.party2.UpdatePartyName
import app.party3.PartyRoomManager
import app.ui.theme.ThemeColors

/**
 * The model is optional; with a null model, Confirm still reaches setLoading, but the safe calls
 * skip both the rename and the create request.
 */
@Composable
fun CreatePartyScreen(
    model: CreateOrEditViewModel? = null
) {
    // A null room at either level puts the screen in create mode; this value picks the title and
    // the Confirm branch.
    val room = PartyRoomManager.getInstance().room?.room
    // In create mode the field starts empty, so the counter starts at 0 and the clear icon is
    // hidden.
    val product = room?.room_name ?: ""

    // Local state: room name text
    val productName = remember { mutableStateOf(TextFieldValue(product)) }
    // Character count state (starts at the current name length; updates as user types)
    val characterCount = remember { mutableStateOf(product.length) }

    // Read during composition because setLoading inside the click lambda needs a Context.
    val context = LocalContext.current
    // 1) Create a FocusRequester
    val focusController = remember { FocusRequester() }

    // Fixed at 267 dp high, with only the top two corners rounded, so the card sits flush against
    // the bottom edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(267.dp)
            .background(Color.White, RoundedCornerShape(25.dp, 25.dp, 0.dp, 0.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 2) Title text
        val composableTitle = if (room != null) {
            "Edit room name"
        } else {
            "Create own room"
        }
        Text(
            text = composableTitle,
            modifier = Modifier
                .padding(top = 20.dp)
                .width(344.dp),
            color = ThemeColors.Tertiary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // The label takes all the leftover width through weight(1f), which pushes the counter to
        // the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 25.dp, top = 27.dp, end = 25.dp)
        ) {
            // Left label "room name"
            Text(
                text = "room name",
                modifier = Modifier.weight(1f),
                color = Color(4280427042L),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start
            )
            // Right label: show "x/40", with x in primary color if any chars, else gray
            val countText = buildAnnotatedString {
                // With an empty field the whole label, "0/40", is grey. With 12 characters, "12"
                // is drawn in the primary colour and "/40" in the tertiary colour.
                if (characterCount.value == 0) {
                    withStyle(SpanStyle(color = Color(4291611854L), fontWeight = FontWeight.Bold)) {
                        append(characterCount.value.toString())
                    }
                } else {
                    withStyle(SpanStyle(color = ThemeColors.Primary, fontWeight = FontWeight.Bold)) {
                        append(characterCount.value.toString())
                    }
                }

                // "/40" is gray while the field is empty
                if (characterCount.value == 0) {
                    // Uses the same grey and the same empty test as the count above, so both parts
                    // of the label change colour together.
                    withStyle(SpanStyle(color = Color(4291611854L), fontWeight = FontWeight.Bold)) {
                        append("/40")
                    }
                } else {
                    withStyle(SpanStyle(color = ThemeColors.Tertiary, fontWeight = FontWeight.Bold)) {
                        append("/40")
                    }
                }
            }
            Text(
                text = countText,
                textAlign = TextAlign.Center
            )
        }

        // 4) Box containing the text field + clear icon
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 25.dp, end = 25.dp)
        ) {
            // a) TextField
            TextField(
                value = productName.value,
                onValueChange = { proposedValue ->
                    val newText = proposedValue.text
                        .trimStart()
                        .replace("\n", "")
                        .replace("\\s+".toRegex(), " ")
                    // Only accept if at most 40 characters
                    if (newText.length <= 40) {
                        // Reached only when the cleaned text has 40 characters or fewer; a longer
                        // edit is dropped and the previous value stays. Cleaning removes leading
                        // whitespace and newlines and collapses whitespace runs, so typing "  my
                        // room" gives "my room", 7 characters.
                        productName.value = proposedValue.copy(text = newText)
                        // Kept in step with the text so that the counter and the clear icon
                        // recompose from one number.
                        characterCount.value = newText.length
                    }
                },
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth()
                    .height(56.dp)
                    .align(Alignment.TopCenter)
                    .focusRequester(focusController)
                    .border(2.dp, Color(4294111988L), RoundedCornerShape(28.dp))
                    .padding(top = 0.dp, end = 42.dp, bottom = 0.dp),
                textStyle = LocalTextStyle.current.copy(fontSize = 16.sp),
                placeholder = { Text(text = "Enter room name") },
                singleLine = true,
                maxLines = 1,
                shape = RoundedCornerShape(28.dp),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent
                )
            )

            // b) Clear icon, only while there is text
            if (characterCount.value > 0) {
                // Drawn over the field's bottom-right corner; the field's 42 dp end padding keeps
                // typed text from running under it.
                Image(
                    painter = painterResource(R.drawable.icon_clear_copywriting),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 20.dp, bottom = 18.dp)
                        .size(20.dp)
                        .noRippleClickable {
                            // Replacing the whole value also puts the cursor back at position 0.
                            productName.value = TextFieldValue(
                                text = "",
                                selection = TextRange(0, 0)
                            )
                            // Must be reset together with the text, or the icon and the counter
                            // would still show the old length.
                            characterCount.value = 0
                        }
                )
            }
        }

        // 5) Confirm Button
        Box(
            modifier = Modifier
                .padding(top = 26.dp)
                .width(260.dp)
                .noRippleClickable {
                    // Trailing spaces can survive editing, and a preloaded name is not cleaned at
                    // all, so the check and the name that is sent both use the trimmed text; a
                    // blank name does nothing.
                    if (productName.value.text.trim().isNotEmpty()) {
                        // The loading indicator is turned on before the branch, so it is raised
                        // for both the rename and the create request.
                        setLoading(context, true)
                        if (room != null) {
                            val name = productName.value.text.trim()
                            // For a rename, the room id captured at composition and the trimmed
                            // name go to UpdatePartyName, and OnCompleteHandler runs on
                            // completion.
                            model?.request(
                                { OnCompleteHandler(model).invoke(Unit) },
                                { UpdatePartyName(model, room.id, name).invoke() }
                            )
                        } else {
                            val name = productName.value.text.trim()
                            // For a new room, createParty produces the result, RoomCreatedHandler
                            // receives it, and the third argument is left null.
                            model?.requestWithResult(
                                { createParty(model, name) },
                                RoomCreatedHandler(model),
                                null
                            )
                        }
                    }
                }
                .background(
                    color = if (productName.value.text.trim().isNotEmpty()) ThemeColors.Primary
                    else Color(4293519851L),
                    shape = RoundedCornerShape(28.dp)
                )
                .padding(top = 16.dp, bottom = 16.dp)
        ) {
            // The label colour uses the same trimmed-text test as the click handler and the
            // background, so the button looks enabled exactly when a tap would send a request.
            Text(
                text = "Confirm",
                modifier = Modifier.align(Alignment.Center),
                color = Color(
                    if (productName.value.text.trim().isNotEmpty()) {
                        4279374354L
                    } else {
                        4287664275L // gray
                    }
                ),
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }

    // 6) Automatically show keyboard on first composition
    LaunchedEffect(Unit) {
        // Focus is requested 100 ms after the first composition rather than straight away; the
        // effect is keyed on Unit, so this runs only once.
        delay(100L)
        focusController.requestFocus()

        // Now move the cursor to the end.
        val text = productName.value.text
        // A TextFieldValue built from plain text places the cursor at 0, so a preloaded name such
        // as "Friday" would have the cursor before the "F"; this sets the selection to
        // TextRange(6, 6) instead.
        productName.value = TextFieldValue(
            text = text,
            selection = TextRange(
                productName.value.text.length,
                productName.value.text.length
            )
        )
    }
}

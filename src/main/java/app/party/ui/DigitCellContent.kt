package app.party.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

// Render the glyph for one digit cell: the digit entered at it, a blinking
// cursor when the cell is positioned at the current entry point, or nothing
// (PENDING cells are left blank).
@Composable
internal fun ColumnScope.DigitCellContent(
    digitState: DigitCellState,
    code: String,
    index: Int,
    enteredColor: Color,
    fontSize: TextUnit,
    visibleState: MutableState<Boolean>
) {
    // The box fills the card, so the glyph is centred in the cell.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        when (digitState) {
            DigitCellState.ENTERED -> Text(
                text = code[index].toString(),
                style = TextStyle(color = enteredColor, fontSize = fontSize, textAlign = TextAlign.Center)
            )

            // The cursor is drawn only while visibleState is true, so toggling the flag makes it
            // blink. When it is false the cell stays empty.
            DigitCellState.INPUTTING -> if (visibleState.value) {
                Text(
                    text = "|",
                    style = TextStyle(color = Color(0xFFFDC604), fontSize = fontSize, textAlign = TextAlign.Center)
                )
            }

            DigitCellState.PENDING -> {}

            else -> {}
        }
    }
}

package app.chat.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/** A line of the official message card: the text in its colour, weight, size and alignment. */
@Composable
fun ChatText(text: String, modifier: Modifier, color: Color, fontWeight: FontWeight, fontSize: TextUnit, textAlign: TextAlign) {
    Text(text = text, modifier = modifier, color = color, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign)
}

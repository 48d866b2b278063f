/*
 * Provides a composable renderer for one cell of a digit code row. The cell's state comes from
 * comparing its index with the typed code's length, and it draws a fixed-height card around
 * DigitCellContent with a blinking cursor.
 */
package app.party.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColors

object PasswordDialogSingletons {
    val digitCellContent: @Composable RowScope.(Int, Int, String) -> Unit =
        { _, index, code ->
            val fontSize = 24.sp
            val digitState = when {
                // For example, with code "12", indices 0 and 1 are ENTERED, index 2 is INPUTTING,
                // and index 3 onward is PENDING.
                index < code.length -> DigitCellState.ENTERED
                index == code.length -> DigitCellState.INPUTTING
                else -> DigitCellState.PENDING
            }
            val containerColor = Color(0xFFF7F7F8)
            val textColor = ThemeColors.Tertiary
            val visibleState = remember { mutableStateOf(true) }
            LaunchedEffect(1000L) {
                // The constant key starts this loop once per cell composition and cancels it when
                // the cell leaves. The cursor's visibility flips every second.
                blinkCursor(1000L, visibleState)
            }
            Card(
                modifier = Modifier.height(55.dp),
                colors = CardDefaults.cardColors(containerColor = containerColor),
                content = {
                    DigitCellContent(digitState, code, index, textColor, fontSize, visibleState)
                })
        }
}

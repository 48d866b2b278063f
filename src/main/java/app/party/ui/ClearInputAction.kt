/*
 * Clears the held text field's text when invoked, keeping the value's other properties via copy.
 */
package app.party.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ClearInputAction(
    val inputState: MutableState<TextFieldValue>
) : () -> Unit {

    override fun invoke() {
        inputState.value = inputState.value.copy(text = "")
    }
}

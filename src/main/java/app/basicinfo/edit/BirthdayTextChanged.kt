/*
 * Writes each TextFieldValue the field reports back into the shared birthday state, so that state
 * alone drives the field.
 */
package app.basicinfo.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class BirthdayTextChanged(private val birthdayState: MutableState<TextFieldValue>): (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        birthdayState.value = it.copy(text = it.text)
    }
}

/*
 * Resets the field when the clear icon is tapped: empty text, age -1 as the no-date marker and no
 * tip, while the changed flag stays as it was.
 */
package app.basicinfo.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class ClearBirthdayInput(private val birthdayState: MutableState<TextFieldValue>, private val ageState: MutableState<Int>, private val textState: MutableState<String>): Function0<Unit> {
    override fun invoke() {
        birthdayState.value = birthdayState.value.copy(text = "")
        ageState.value = -1
        textState.value = ""
    }
}

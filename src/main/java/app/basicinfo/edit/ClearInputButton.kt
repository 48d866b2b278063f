/*
 * Shows a clear icon in the field's trailing slot that wipes the birthday, age and tip through
 * ClearBirthdayInput.
 */
package app.basicinfo.edit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

@Composable
internal fun ClearInputButton(birthdayState: MutableState<TextFieldValue>, ageState: MutableState<Int>, textState: MutableState<String>) {
    // Nothing is drawn while the field is empty.
    if (birthdayState.value.text.isNotEmpty()) {
        // Keyed on the three states, so the same handler is reused across recompositions.
        val onClick = remember(birthdayState, ageState, textState) { ClearBirthdayInput(birthdayState, ageState, textState) }
        IconButton(onClick = onClick) {
            Icon(Icons.Filled.Clear, contentDescription = null)
        }
    }
}

package app.basicinfo.edit

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/** The name field's clear icon: shown while there is text; a tap empties the field and its length and error. */
@Composable
internal fun EditNameTrailingIcon(nameState: MutableState<TextFieldValue>, lengthState: MutableState<Int>, errorState: MutableState<String>) {
    if (nameState.value.text.isNotEmpty()) {
        IconButton(onClick = {
            nameState.value = nameState.value.copy(text = "")
            lengthState.value = 0
            errorState.value = ""
        }) {
            Icon(Icons.Filled.Clear, contentDescription = null)
        }
    }
}

package app.basicinfo.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Return true once the name was edited and the field is not empty
 */
internal class ConfirmEnabledCheck(private val changedState: MutableState<Boolean>, private val nameState: MutableState<TextFieldValue>): Function0<Boolean> {
    override fun invoke(): Boolean = changedState.value && nameState.value.text.isNotEmpty()
}

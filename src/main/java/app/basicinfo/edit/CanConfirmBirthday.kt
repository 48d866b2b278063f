package app.basicinfo.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Return true once a birthday was picked and the field is not empty
 */
internal class CanConfirmBirthday(private val changedState: MutableState<Boolean>, private val birthdayState: MutableState<TextFieldValue>): Function0<Boolean> {
    /**
     * isChange is never reset by clearing, so the empty-text check is what disables Confirm after
     * a clear.
     */
    override fun invoke(): Boolean = changedState.value && birthdayState.value.text.isNotEmpty()
}

/*
 * Opens the picker from the stored profile birthday and wires the result through a
 * BirthdayDateValidator, so a pick made here updates the field, age, changed flag and tip exactly
 * as a tap on the field would.
 */
package app.basicinfo.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.files.DateFormats
import app.login2.UserSession
import java.text.SimpleDateFormat

/**
 * Opens the birthday picker with the saved birthday when the screen is first shown
 */
class SaveBirthdayCoroutine(private val context: Context, private val format: SimpleDateFormat, private val birthdayState: MutableState<TextFieldValue>,
                            private val ageState: MutableState<Int>, private val changedState: MutableState<Boolean>,
                            private val textState: MutableState<String>) {
    suspend fun invokeSuspend() {
        // Reads the stored value rather than the field text, with no fallback to today's date.
        val localBirthday = UserSession.userInfo.birthday
        DateFormats.showBirthdayPicker(context, localBirthday,
            BirthdayDateValidator(context, birthdayState, ageState, changedState, textState, format))
    }
}

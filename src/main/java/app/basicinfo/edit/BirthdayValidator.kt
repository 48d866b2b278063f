/*
 * Called with the picked date, it writes the formatted text, the age, the touched flag and a
 * duplicate-date message into shared Compose state. It then returns whether that age passes
 * UserSession.checkMinAge.
 */
package app.basicinfo.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.files.DateUtils
import app.login2.UserSession
import datepicker.DateValidator
import java.text.SimpleDateFormat
import java.util.Date

class BirthdayValidator(
    private val context: Context,
    private val birthdayState: MutableState<TextFieldValue>,
    private val ageState: MutableState<Int>,
    private val touchedState: MutableState<Boolean>,
    private val errorState: MutableState<String>,
    private val formatter: SimpleDateFormat,
) : DateValidator {

    override fun validateBirthday(date: Date): Boolean {
        val current = birthdayState.value
        birthdayState.value = current.copy(text = formatter.format(date))
        ageState.value = DateUtils.getAge(date)
        touchedState.value = true
        // This comparison runs after the text is updated, so it checks the new date. The message
        // is informational only: the returned value depends on age alone.
        errorState.value = if (birthdayState.value.text == UserSession.userInfo.birthday) {
            "This is already your current birthday"
        } else {
            ""
        }
        return UserSession.checkMinAge(context, ageState.value)
    }
}

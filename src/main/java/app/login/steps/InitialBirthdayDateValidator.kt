/*
 * Handles the picker opened automatically when the birthday screen first appears: it stores the
 * formatted date and the age in the shared states, logs a finish_birthday_input event, and returns
 * checkMinAge's verdict.
 */
package app.login.steps

import android.content.Context
import androidx.compose.runtime.MutableState
import analyse.EventBuilder
import app.files.DateUtils
import app.login2.UserSession
import app.picker.DateSelectListener
import java.text.SimpleDateFormat
import java.util.Date

internal class InitialBirthdayDateValidator(
    val context: Context,
    val setText: MutableState<String>,
    val setAge: MutableState<Int>,
    val dateFormat: SimpleDateFormat
) : DateSelectListener {
    override fun onDateSelected(date: Date?): Boolean {
        setText.value = dateFormat.format(date)
        // The age is computed once and then copied into the state that the screen's border and
        // Next button read.
        val age = DateUtils.getAge(date)
        setAge.value = age
        EventBuilder("register").apply {
            putString("action", "finish_birthday_input")
            putString("birthday", setText.value)
            putBoolean("under_age", setAge.value < UserSession.getMinRegisterAge())
        }.track()
        // The Boolean goes back to the picker.
        return UserSession.checkMinAge(context, setAge.value)
    }
}

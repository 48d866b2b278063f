/*
 * Writes a date chosen in the picker into shared Compose state, logs a register event and hands
 * the minimum-age verdict back to the picker.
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

internal class AgeDateValidator(
    val context: Context,
    val setText: MutableState<String>,
    val setAge: MutableState<Int>,
    val dateFormat: SimpleDateFormat
) : DateSelectListener {
    /**
     * Same steps and logged action as InitialBirthdayDateValidator; this one serves the picker reopened
     * after Next rejects the age.
     */
    override fun onDateSelected(date: Date?): Boolean {
        setText.value = dateFormat.format(date)
        setAge.value = DateUtils.getAge(date)
        EventBuilder("register").apply {
            putString("action", "finish_birthday_input")
            putString("birthday", setText.value)
            // The logged under_age flag compares the age with getMinRegisterAge directly, apart
            // from the checkMinAge call below.
            putBoolean("under_age", setAge.value < UserSession.getMinRegisterAge())
        }.track()
        // The picker receives checkMinAge's Boolean as the result of this selection.
        return UserSession.checkMinAge(context, setAge.value)
    }
}

/*
 * Reacts to a picked birth date by writing its formatted text and computed age into the shared
 * Compose states, logging a register analytics event, then returning UserSession.checkMinAge's
 * result for that age to the picker.
 */
package app.login.steps

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Date

import analyse.EventBuilder
import app.picker.DateSelectListener
import app.files.DateUtils
import app.login2.UserSession

import androidx.compose.runtime.MutableState

class BirthdayDateValidator(
    private val context: Context,
    private val textState: MutableState<String>,
    private val ageState: MutableState<Int>,
    private val format: SimpleDateFormat
) : DateSelectListener {
    override fun onDateSelected(date: Date): Boolean {
        val format = this.format
        val context = this.context
        val textState = this.textState
        val ageState = this.ageState
        textState.value = format.format(date)
        ageState.value = DateUtils.getAge(date)
        EventBuilder("register").apply {
            putString(
                "action", "finish_birthday_input"
            )
            putString(
                "birthday", textState.value
            )
            // True when the age just computed is below the minimum, e.g. age 16 against a minimum
            // of 18.
            putBoolean(
                "under_age", ageState.value < UserSession.getMinRegisterAge()
            )
            track()
        }
        return UserSession.checkMinAge(context, ageState.value)
    }
}

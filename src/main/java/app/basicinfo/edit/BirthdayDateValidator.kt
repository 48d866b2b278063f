/*
 * Turns a date chosen in the birthday picker into screen state, writing the formatted text,
 * recomputed age, changed flag and red tip, then hands the minimum-age check for that age back to
 * the picker.
 */
package app.basicinfo.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.files.DateUtils
import app.login2.UserSession
import app.picker.DateSelectListener
import java.text.DateFormat
import java.util.Date

class BirthdayDateValidator(private val context: Context, private val textField: MutableState<TextFieldValue>, private val age: MutableState<Int>, private val isChange: MutableState<Boolean>, private val redTipText: MutableState<String>, private val format: DateFormat): DateSelectListener {
    override fun onDateSelected(date: Date): Boolean {
        textField.value = textField.value.copy(text = format.format(date))
        age.value = DateUtils.getAge(date)
        isChange.value = true
        // Compares formatted strings, so picking the date that is already saved shows the tip.
        redTipText.value = if(textField.value.text == UserSession.userInfo.birthday) {
            "This is already your current birthday"
        } else ""
        return UserSession.checkMinAge(context, age.value)
    }
}

/*
 * Opens the birthday picker when the read-only field is tapped, starting from the field's current
 * text and feeding the choice back through a BirthdayDateValidator that shares the screen's
 * states.
 */
package app.basicinfo.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.files.DateFormats
import java.text.SimpleDateFormat
import java.util.Date

internal class BirthdayDialogLauncher(private val context: Context, private val birthdayState: MutableState<TextFieldValue>,
                                      private val ageState: MutableState<Int>, private val changedState: MutableState<Boolean>,
                                      private val redTipText: MutableState<String>, private val format: SimpleDateFormat): Function0<Unit> {
    override fun invoke() {
        // An empty field, for example after clearing, starts the picker on today's date in the
        // same format.
        val localBirthday = if (birthdayState.value.text.isNotEmpty()) birthdayState.value.text else format.format(
            Date()
        )
        DateFormats.showBirthdayPicker(context, localBirthday, BirthdayDateValidator(context, birthdayState, ageState, changedState, redTipText, format))
    }

}

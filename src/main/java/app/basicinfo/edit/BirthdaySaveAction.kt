/*
 * Submit handler for the birthday form. Ages under 18 are rejected with an on-screen error and a
 * tracked failure event. Otherwise it asks the view model to save the birthday text, but only if
 * that text differs from the session's stored value.
 */
package app.basicinfo.edit

import android.content.Context
import analyse.EventBuilder
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.camera.setLoading
import app.login2.UserSession
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel

class BirthdaySaveAction(
    private val context: Context,
    private val ageState: MutableState<Int>,
    private val errorState: MutableState<String>,
    private val birthdayState: MutableState<TextFieldValue>,
    private val viewModel: BasicInfoViewModel?,
) : () -> Unit {

    override fun invoke() {
        val age = ageState.value
        // The age is read as already stored in ageState, not recomputed from the text. For
        // example, 17 fails here and nothing is saved.
        if (age < 18) {
            errorState.value = "We do not allow underage users"
            EventBuilder("profile").apply {
                putString("action", "edit_birthday")
                putString("result", "fail")
                putString("birthday", birthdayState.value.text)
                track()
            }
            return
        }

        // An unchanged birthday skips both the loading indicator and the update, so submitting the
        // same date does nothing.
        if (birthdayState.value.text != UserSession.userInfo.birthday) {
            setLoading(context, true)
            viewModel?.let { BasicInfoViewModel.updateBasicInfo(it, birthday = birthdayState.value.text) }
        }
    }
}

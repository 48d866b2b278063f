/*
 * Checks the age from a submitted birthday against a minimum age read from settings, then saves
 * the birthday with registration progress 3. Below the minimum, a dialog shows the age and the
 * same update is sent only when that dialog is dismissed. Otherwise the fragment's
 * activity-visible notice goes out and the update happens at once.
 */
package app.login.steps

import app.config2.SettingsReader
import app.files.DialogUtils
import app.login2.ComposeDialogFragment
import app.login2.UserSession
import app.ui.common.ActivityAwareFragment

class BirthdayConfirmHandler(
    private val fragment: BirthdayFragment,
) : Function2<String, Int, Unit> {
    override fun invoke(
        birthday: String,
        age: Int
    ) {
        // 18 is passed as the fallback here, and this result is the fallback for the PH key.
        val underageDefault = SettingsReader.getInt("register_underage.default", 18)
        val underageConfig = SettingsReader.getInt("register_underage.ph", underageDefault)
        // users in the Philippines have their own configurable minimum age
        val underage =
            if (UserSession.userInfo.country.uppercase() == "PH") underageConfig else underageDefault
        // An age equal to the minimum passes. With a minimum of 18, age 18 saves at once and 17
        // gets the dialog.
        if (age < underage) {
            val context = fragment.context
            val dialog = ComposeDialogFragment()
            dialog.age = age
            // The step only advances from this callback, so the user must close the dialog first.
            dialog.onDismiss = {
                fragment.viewModel.updateRegistrationInfo(
                    hashMapOf(
                        "progress" to 3,
                        "birthday" to birthday
                    )
                )
            }
            DialogUtils.showDialogSafely(context, dialog)
            return
        }

        ActivityAwareFragment.notifyActivityVisible(fragment)
        fragment.viewModel.updateRegistrationInfo(hashMapOf("progress" to 3, "birthday" to birthday))
    }
}

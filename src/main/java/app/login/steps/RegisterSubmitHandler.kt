/*
 * Runs when a registration step is submitted and decides, from the hosting RegisterActivity,
 * whether this is the final step. On the final step it shows loading, may save a default filter
 * built from the user's age and gender, and finishes registration through the activity's
 * LoginViewModel. Otherwise it advances the activity to its next step.
 */
package app.login.steps

import app.config2.ConfigReader
import app.config2.SettingsReader
import app.login.viewmodel.FilterSettingSaveAction
import app.login.viewmodel.UpdateDefaultFilterSettingCoroutine
import app.login2.UserSession
import com.zenretix.nearby.app.home.entity.FilterSetting
import com.zenretix.nearby.app.login.RegisterActivity
import com.zenretix.nearby.network.IResult

class RegisterSubmitHandler(val fragment: LoginFragment) : (String) -> Unit {
    override operator fun invoke(it: String) {
        if (fragment.activity != null) {
            // The cast assumes the host is a RegisterActivity; any other host throws
            // ClassCastException.
            val activity = fragment.activity as RegisterActivity
            val registrationProcess = activity.registrationProcess
            // Because && binds tighter than ||, this is the final step when the process is 2, or
            // when it is 1 and register questions are disabled.
            if (registrationProcess == 1 && !activity.enableRegisterQuestion || registrationProcess == 2) {
                activity.showLoading(true)
                val loginViewModel = activity.loginViewModel
                val anInt = ConfigReader.getInt(
                    "ab_settings.asr.registrationProcess",
                    0
                )
                val bool = SettingsReader.getBoolean(
                    "login_settings.enableRegisterPrefer",
                    true
                )
                var setting: FilterSetting
                // Remote config separately decides whether a default filter is saved, using the
                // same shape of test as the step check above.
                if (anInt == 1 && !bool || anInt == 2) {
                    setting = FilterSetting()
                    // The age range is the user's age plus or minus 10, clamped to 18..60. For
                    // example, age 25 gives 18..35 and age 55 gives 45..60.
                    setting.age_lower_bound =
                        if (UserSession.userInfo.age - 10 >= 18) UserSession.userInfo.age - 10 else 18
                    setting.age_upper_bound =
                        if (UserSession.userInfo.age + 10 <= 60) UserSession.userInfo.age + 10 else 60
                    setting.gender_prefer = if (UserSession.userInfo.isGirl) 1 else 0
                    @Suppress("UNCHECKED_CAST")
                    loginViewModel.request(
                        FilterSettingSaveAction(setting),
                        { UpdateDefaultFilterSettingCoroutine(loginViewModel, setting).invokeSuspend() as IResult<Any?> }
                    )
                }
                // These branches repeat the outer test on values read again from the activity, so
                // both cases of that test lead to finishRegister(true).
                if (activity.registrationProcess != 1) {
                    if (activity.registrationProcess == 2) {
                        activity.loginViewModel.finishRegister(true)
                    }
                } else if (!activity.enableRegisterQuestion) {
                    activity.loginViewModel.finishRegister(true)
                }
            } else {
                activity.stepIndex += 1
                activity.showCurrentStep()
            }
        }
    }
}

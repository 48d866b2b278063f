/*
 * Calls report on the host fragment, then passes progress 3 and the birthday string to its view
 * model's updateRegistrationInfo.
 */
package app.login.steps

import app.util.report

class SubmitBirthdayAction(
        private val host: BirthdayFragment,
        private val birthday: String
) : () -> Unit {
    override fun invoke() {
        host.report()
        host.viewModel.value.updateRegistrationInfo(
                mapOf(
                        "progress" to 3,
                        "birthday" to birthday
                )
        )
    }
}

/*
 * Sends the fragment's activity-visible notice, then saves the submitted nickname with
 * registration progress 2.
 */
package app.login.steps

import app.ui.common.ActivityAwareFragment

class NicknameSubmitHandler(
    private val fragment: NicknameFragment,
) : Function1<String, Unit> {
    override fun invoke(nickname: String) {
        ActivityAwareFragment.notifyActivityVisible(fragment)
        fragment.viewModel.updateRegistrationInfo(hashMapOf("progress" to 2, "nickname" to nickname))
    }
}

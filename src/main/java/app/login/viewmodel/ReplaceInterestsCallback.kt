/*
 * Replaces the whole contents of the view model's newUserTagEvent with the given list. Clearing
 * first means no entries from an earlier list remain.
 */
package app.login.viewmodel

import com.zenretix.nearby.app.login.entity.ProfileImage
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

internal class ReplaceInterestsCallback(
    private val model: LoginViewModel
) : (List<ProfileImage>) -> Unit {
    override fun invoke(tagEntityList: List<ProfileImage>) {
        model.newUserTagEvent.run {
            clear()
            addAll(tagEntityList)
        }
    }
}

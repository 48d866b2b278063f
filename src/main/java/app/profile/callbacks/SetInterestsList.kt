/*
 * Success callback that replaces tagsSaved with the given tags. Clearing first means no old
 * entries remain, and an empty list leaves tagsSaved empty.
 */
package app.profile.callbacks

import com.zenretix.nearby.app.login.entity.NewUserTag

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * SetInterestsList — `(List<UniversalTag>) -> Unit` success callback
 *
 */
class SetInterestsList(
    private val viewModel: ProfileViewModel,
) : (List<NewUserTag>) -> Unit {
    override fun invoke(tags: List<NewUserTag>) {
        viewModel.tagsSaved.clear()
        viewModel.tagsSaved.addAll(tags)
    }
}

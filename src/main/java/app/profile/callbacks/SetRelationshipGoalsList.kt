/*
 * Success callback that overwrites tagsPending with the given tags, clearing it first so no
 * earlier entries survive.
 */
package app.profile.callbacks

import com.zenretix.nearby.app.login.entity.NewUserTag

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class SetRelationshipGoalsList(
    private val viewModel: ProfileViewModel,
) : (List<NewUserTag>) -> Unit {
    override fun invoke(tags: List<NewUserTag>) {
        viewModel.tagsPending.clear()
        viewModel.tagsPending.addAll(tags)
    }
}

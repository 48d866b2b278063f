/*
 * Success callback that makes tagsState hold exactly the given tags. The clear before addAll drops
 * all earlier entries.
 */
package app.profile.callbacks

import com.zenretix.nearby.app.login.entity.NewUserTag

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class SetRelationshipStatusesList(
    private val viewModel: ProfileViewModel,
) : (List<NewUserTag>) -> Unit {
    override fun invoke(tags: List<NewUserTag>) {
        viewModel.tagsState.clear()
        viewModel.tagsState.addAll(tags)
    }
}

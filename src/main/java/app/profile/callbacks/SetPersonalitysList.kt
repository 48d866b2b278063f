/*
 * Success callback that swaps the contents of tagsAction for the given tags. An empty input
 * empties the list, because it is always cleared first.
 */
package app.profile.callbacks

import com.zenretix.nearby.app.login.entity.NewUserTag

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * SetPersonalitysList — success callback for personality tags
 *
 */
class SetPersonalitysList(
    private val viewModel: ProfileViewModel,
) : (List<NewUserTag>) -> Unit {
    override fun invoke(tags: List<NewUserTag>) {
        viewModel.tagsAction.clear()
        viewModel.tagsAction.addAll(tags)
    }
}

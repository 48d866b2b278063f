package app.profile.callbacks

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * SetPersonalitysList — success callback for personality tags
 *
 */
class SetPersonalitysList(
    private val viewModel: ProfileViewModel,
) : (List<com.zenretix.nearby.app.profile.entity.UniversalTag>) -> Unit {
    override fun invoke(tags: List<com.zenretix.nearby.app.profile.entity.UniversalTag>) {
        // Replaces tagsAction as a whole, so an empty list leaves it empty.
        viewModel.tagsAction.clear()
        viewModel.tagsAction.addAll(tags)
    }
}

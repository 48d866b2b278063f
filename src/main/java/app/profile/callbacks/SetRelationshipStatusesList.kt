package app.profile.callbacks

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class SetRelationshipStatusesList(
    private val viewModel: ProfileViewModel,
) : (List<com.zenretix.nearby.app.profile.entity.UniversalTag>) -> Unit {
    override fun invoke(tags: List<com.zenretix.nearby.app.profile.entity.UniversalTag>) {
        // Replaces tagsState as a whole, so an empty list clears it.
        viewModel.tagsState.clear()
        viewModel.tagsState.addAll(tags)
    }
}

package app.profile.callbacks

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class SetRelationshipGoalsList(
    private val viewModel: ProfileViewModel,
) : (List<com.zenretix.nearby.app.profile.entity.UniversalTag>) -> Unit {
    override fun invoke(tags: List<com.zenretix.nearby.app.profile.entity.UniversalTag>) {
        // Clearing first means repeated loads replace tagsPending instead of appending duplicates.
        viewModel.tagsPending.clear()
        viewModel.tagsPending.addAll(tags)
    }
}

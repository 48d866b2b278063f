/*
 * Caches a loaded animation list in AvatarAnimHelper, then hands it to the view model to publish
 * with local defaults.
 */
package app.avatar.anim2

import com.zenretix.nearby.party.feature.anim.AvatarAnim

class AnimListLoadedCallback(val viewModel: AvatarAnimViewModel) : (List<AvatarAnim>) -> Unit {
    override fun invoke(list: List<AvatarAnim>) {
        AvatarAnimHelper.cacheAnimList(list)
        viewModel.publishAnimsWithDefaults(list)
    }
}

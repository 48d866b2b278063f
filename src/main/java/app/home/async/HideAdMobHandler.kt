/*
 * Error callback that hides the ad by setting the FilterViewModel's adMobVisibility to false,
 * whatever the error.
 */
package app.home.async

import com.zenretix.nearby.app.home.viewmodels.FilterViewModel
import com.zenretix.nearby.network.LitNetError

class HideAdMobHandler(val viewModel: FilterViewModel) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        viewModel.adMobVisibility.value = false
    }
}

/*
 * Publishes loaded member info to the view model after handling its profile card. A cached card
 * file is attached to the info and unzipped on the IO dispatcher, while an uncached one is
 * preloaded in the background.
 */
package app.party2

import androidx.lifecycle.viewModelScope
import app.camera.toFullUrl
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel
import imageloader.ImagePreloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserInfoLoadedAction(private val viewModel: MemberInfoViewModel) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        // A null dress or card becomes an empty string, which skips all card handling.
        val profileCard = userInfo.dress?.profile_card ?: ""
        if (profileCard.isNotEmpty()) {
            val key = profileCard.toFullUrl()
            val cached = ImagePreloader.getCachedFile(key)
            // The cache is keyed by the full URL. A returned file that no longer exists on disk
            // counts as uncached.
            if (cached != null && cached.exists()) {
                userInfo.dress?.profile_card_file_path = cached.absolutePath
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    unzipFile(this, cached, viewModel, key)
                }
            } else {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // Passes the raw card value, not the full URL used for the cache lookup.
                    ProfileCardCacheCoroutine(profileCard).invoke()
                }
            }
        }
        // Set without waiting for either job, so on a cache hit observers already see the file
        // path set.
        viewModel.userInfoState.value = userInfo
    }
}

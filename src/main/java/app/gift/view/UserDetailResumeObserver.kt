/*
 * Lifecycle observer that reloads user info on each ON_RESUME, so details refresh when the screen
 * comes back; with a null model it does nothing.
 */
package app.gift.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

class UserDetailResumeObserver(private val userDetailModel: PartyUserDetailModel?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            userDetailModel?.loadUserInfo()
        }
    }
}

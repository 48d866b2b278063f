package party.profile.ui

import app.login2.VirtualUserModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel
import profile.edit.getCurrentRoom
import profile.edit.PostRoomLambda

internal class PartyUserDetailResumeObserver(private val viewModel: PartyUserDetailModel?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Reload the user's data each time the screen comes back to the foreground
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a null viewModel both model calls are skipped.
            // VirtualUserModel.fetchValroVo still runs on every resume.
            viewModel?.loadUserInfo()
            // The arguments are built only when viewModel is non-null, because the safe call
            // short-circuits first.
            viewModel?.requestWithResult({ viewModel.getCurrentRoom() }, PostRoomLambda(viewModel), null)
            VirtualUserModel.fetchValroVo()
        }
    }
}

/*
 * Refreshes member data each time the observed lifecycle resumes: it loads user info through the
 * view model, then calls fetchValroVo on VirtualUserModel.
 */
package app.party.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel
import app.login2.VirtualUserModel
import app.party2.MemberInfoUserInfoCoroutine
import app.party2.UserInfoLoadedAction

class MemberInfoLifecycleObserver(private val viewModel: MemberInfoViewModel?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // All other events are ignored, and every resume repeats both calls, so returning to the
        // screen reloads them.
        if (event == Lifecycle.Event.ON_RESUME) {
            val model = viewModel
            // A null view model skips only the member request, and fetchValroVo still runs.
            if (model != null) {
                // The coroutine's result is handed to UserInfoLoadedAction bound to the same view
                // model.
                model.requestWithResult({ MemberInfoUserInfoCoroutine(model).invoke() }, UserInfoLoadedAction(model), null)
            }
            VirtualUserModel.fetchValroVo()
        }
    }
}

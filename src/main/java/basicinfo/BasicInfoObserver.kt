package basicinfo

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import basicinfo2.SaveUserInfoCallback
import basicinfo2.refreshUserRequest
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel

/**
 * Reloads the user's profile each time the basic-info screen resumes (e.g. back from an editor).
 */
class BasicInfoObserver(private val model: BasicInfoViewModel?) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        model?.requestWithResult({ model.refreshUserRequest() }, SaveUserInfoCallback(model))
    }
}

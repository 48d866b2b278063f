/*
 * Progress callback that posts a RoomRefreshEvent on the default EventBus on success, or toasts
 * the error message on the current base activity.
 */
package app.party3

import app.di.AppState
import app.files.ToastUtils
import org.greenrobot.eventbus.EventBus

class PostEventCallback : ProgressCallback<Void?> {
    override fun onSuccess() {
        EventBus.getDefault().post(RoomRefreshEvent())
    }

    override fun onError(code: Int, message: String) {
        ToastUtils.showToast(AppState.getCurrentBaseActivity(), message, 0, 0, 0)
    }
}

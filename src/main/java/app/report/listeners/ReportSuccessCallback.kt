/*
 * On a successful report for a user id, records that user in ReportReasonCache.blockedUsers, hides
 * loading and shows a success toast. It then posts a UserBlockedEvent with blocked set to false
 * and finishes the activity.
 */
package app.report.listeners

import app.chat2.NoopCallBack
import app.chat2.Placeholder
import app.chat2.StringHolder
import com.hyphenate.chat.EMClient
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.home.viewmodels.DetailViewModel
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.report.ReportActivity
import org.greenrobot.eventbus.EventBus
import app.report2.ReportReasonCache
import app.camera.showToast

class ReportSuccessCallback(
    private val activity: ReportActivity
) : (Long) -> Unit {
    override fun invoke(userId: Long) {
        ReportReasonCache.blockedUsers.add(UserInfo(user_id = userId))
        activity.hideLoading()
        NimiApp.context
            .getString(R.string.report_success)
            .showToast()
        // A reported chat partner is also blocked and their conversation removed
        if (!activity.hxId.isNullOrEmpty()) {
            // The block request is asynchronous and its result goes to NoopCallBack, so the
            // conversation deletion and the events below do not wait for it.
            EMClient.getInstance().contactManager()
                .asyncAddUserToBlackList(activity.hxId, true, NoopCallBack())
            EMClient.getInstance().chatManager()
                .deleteConversation(activity.hxId, false)
            // Posts the hxId in a StringHolder, then a Placeholder event, to EventBus subscribers.
            EventBus.getDefault().post(
                StringHolder().apply {
                    value = activity.hxId!!
                }
            )
            EventBus.getDefault().post(Placeholder())
        }
        // Posted for every report, with or without an hxId, before the activity finishes.
        EventBus.getDefault().post(
            DetailViewModel.UserBlockedEvent(
                userId = userId,
                blocked = false
            )
        )
        activity.finish()
    }
}

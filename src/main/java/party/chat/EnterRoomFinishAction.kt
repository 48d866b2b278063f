package party.chat

import android.app.Activity
import app.party3.PartyRoomManager
import com.zenretix.nearby.compat.BaseActivity
import com.zenretix.nearby.party.entity.EnterPartyResult
import com.didi.drouter.router.Request

/**
 * Runs after joining. It hides loading, resumes the held route, then attaches the enter result's
 * activity info to the current session, if there is one.
 */
class EnterRoomFinishAction(private val activity: Activity,
                            private val request: Request,
                            private val result: EnterPartyResult) : () -> Unit {
    override fun invoke() {
        if (activity is BaseActivity) {
            activity.hideLoading()
        }
        // The held route goes again; the interceptor now finds the joined room and lets it through.
        Request.build(request.uri.toString()).putExtras(request.extra).start(activity)
        val sessionNotNull = PartyRoomManager.getInstance().room
        sessionNotNull?.enterInfo = result.activity_info
    }

}

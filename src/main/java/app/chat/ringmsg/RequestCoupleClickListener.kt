package app.chat.ringmsg

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.chat2.CoupleRequestResultHandler
import app.couple.viewmodel.CoupleViewModel
import app.files.CommonUtil
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.party.couple.entity.RequestCoupleMessageInfo

/**
 * The couple request row's "check" button: fetches the request's state by its req_id and shows it in couple's result
 * dialog (CoupleRequestResultHandler). Outside a chat screen the click does nothing.
 */
class RequestCoupleClickListener(private val info: RequestCoupleMessageInfo, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = CommonUtil.findActivity(v.context) as? ChatActivity ?: return
        val model = ViewModelProvider(activity)[CoupleViewModel::class.java]
        activity.showLoading(true)
        model.requestWithResult({ model.coupleService.getCoupleRequestResult(info.req_id ?: "") },
            CoupleRequestResultHandler(activity), { activity.hideLoading() })
    }
}

/*
 * Shows the couple-request result dialog and hides loading. For automatic requests it shows the
 * dialog only when the proposal status is 0; otherwise it just hides loading.
 */
package app.chat2

import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.party.couple.entity.RequestCoupleResultInfoBean
import app.files.DialogUtils
import app.couple2.CoupleResultDialog

class CoupleRequestResultHandler (private val activity: ChatActivity) : (RequestCoupleResultInfoBean) -> Unit {
    override fun invoke(it: RequestCoupleResultInfoBean) {

       val isAuto = it.is_auto
        if (isAuto ) {
         val status =    it.proposal_info?.status
            // A missing proposal_info or status counts as not 0, so the handler returns early
            // without a dialog.
            if (status==null || status != (0)) {
                activity.hideLoading()
                return
            }
        }
            val dialog = CoupleResultDialog()
            dialog.coupleResult = it
            DialogUtils.showDialogSafely(activity, dialog)
            activity.hideLoading()

    }
}

/*
 * On click, shows a RingDialogFragment holding one user of the pair when the current
 * CoupleHomeInfo passes isCurrentUserInvolved and currentUnlocked is false; otherwise starts the
 * web route with the couple rules page.
 */
package app.couple

import android.content.Context
import app.couple2.RingDialogFragment
import app.files.DialogUtils
import app.login2.VirtualUserModel
import com.zenretix.nearby.party.couple.entity.CoupleHomeInfo
import androidx.compose.runtime.State
import app.route.RouteUri
import com.didi.drouter.router.Request

class OnCoupleActionClick(
    private val coupleHomeState: State<CoupleHomeInfo>,
    private val currentUnlocked: Boolean,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        // The state is read when the click happens, not when the callback is built.
        val coupleStatus = coupleHomeState.value
        if (isCurrentUserInvolved(coupleStatus) && !currentUnlocked) {
            val dialog = RingDialogFragment()
            // If the user_id from VirtualUserModel.getUserInfo() matches from_user_info, the
            // dialog gets other_user_info, otherwise from_user_info.
            coupleStatus.from_user_info?.let { fromUser ->
                dialog.userInfo = if (VirtualUserModel.getUserInfo().user_id == fromUser.user_id) {
                    coupleStatus.other_user_info
                } else {
                    coupleStatus.from_user_info
                }
            } ?: run {
                // The let block returns Unit, so this branch runs only when from_user_info is
                // null, leaving userInfo null.
                dialog.userInfo = coupleStatus.from_user_info
            }
            DialogUtils.showDialogSafely(context, dialog)
        } else {
            (RouteUri.buildUri("/web")
                .putExtra(
                    "url",
                    "https://h5.app.example/qa/index.html?immersion=1#/couple-rules"
                ) as Request)
                .start(null)
        }
    }
}

/*
 * Callback that turns on loading, then has the couple view model run a breakup job and its
 * callback.
 */
package app.couple2

import android.content.Context
import app.camera.setLoading
import app.couple.viewmodel.BreakupCoupleCallback
import app.couple.viewmodel.BreakupCoupleJob
import app.couple.viewmodel.CoupleViewModel
import com.zenretix.nearby.app.login.entity.UserInfo

class BreakUpAction(
    val context: Context,
    val userInfo: UserInfo?,
    val presenter: CoupleViewModel?
) :
    Function0<Unit> {
    override fun invoke() {
        context.setLoading(true)
        // A null userInfo sends user id 0; a null presenter sends nothing.
        presenter?.requestWithResult(
            BreakupCoupleJob(presenter, userInfo?.user_id ?: 0L), BreakupCoupleCallback(presenter), null
        )
    }
}

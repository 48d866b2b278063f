/*
 * When a breakup succeeds, this marks breakupDone on the view model, refreshes the cached user
 * data through VirtualUserModel, and posts a CoupleBreakupEvent on the default EventBus.
 */
package app.couple.viewmodel

import app.login2.VirtualUserModel
import org.greenrobot.eventbus.EventBus

class BreakupCoupleCallback(private val viewModel: CoupleViewModel) : (Any) -> Unit {
    override fun invoke(it: Any) {
        this.viewModel.breakupDone.value = true
        VirtualUserModel.fetchValroVo()
        EventBus.getDefault().post(CoupleBreakupEvent())
    }
}

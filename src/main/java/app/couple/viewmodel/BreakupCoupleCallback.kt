package app.couple.viewmodel

import app.login2.UserInfoCache

class BreakupCoupleCallback(private val viewModel: CoupleViewModel) : (Any) -> Unit {
    /**
     * The argument is ignored; any success result runs the same steps.
     */
    override fun invoke(it: Any) {
        this.viewModel.breakupDone.value = true
        UserInfoCache.clear()
        uz.c_2.b().e(CoupleBreakupEvent())
    }
}

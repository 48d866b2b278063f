package app.login2

import com.zenretix.nearby.network.LitNetError

object NetErrorHandler : (LitNetError) -> Unit {
    /**
     * Every network error, whatever its kind, sets the rank entrance status to 0.
     */
    override fun invoke(it: LitNetError) {
        VirtualUserModel.statusLiveData.value = 0
    }
}

package app.login2

import com.zenretix.nearby.network.LitNetError

object NetErrorHandler : (LitNetError) -> Unit {
    /**
     * Every network error, whatever its kind, sets avatarResId to 0.
     */
    override fun invoke(it: LitNetError) {
        AvatarStore.avatarResId.j(0)
    }
}

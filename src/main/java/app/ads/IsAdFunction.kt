/*
 * A function object that returns a UserInfo's is_ad flag, with one shared instance exposed as
 * IS_AD.
 */
package app.ads

import com.zenretix.nearby.app.login.entity.UserInfo

class IsAdFunction : Function1<UserInfo, Boolean> {
    override operator fun invoke(item: UserInfo): Boolean {
        return item.is_ad
    }

    companion object {
        val IS_AD = IsAdFunction()
    }
}

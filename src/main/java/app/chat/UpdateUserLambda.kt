/*
 * Function object that stores a received UserInfo in UserSession and fits anywhere a (UserInfo) ->
 * Unit is expected.
 */
package app.chat

import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.UserInfo

object UpdateUserLambda : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        userInfo.let {

            UserSession.updateUserInfo(userInfo)
        }
    }
}

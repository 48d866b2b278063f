/*
 * Function object matching any UserInfo whose user_id equals the captured user's.
 */
package app.user.actions

import com.zenretix.nearby.app.login.entity.UserInfo

class UserMatcher(private val u: UserInfo) : (UserInfo) -> Boolean {
    override fun invoke(v: UserInfo) = v.user_id == u.user_id
}

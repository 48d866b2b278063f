/*
 * Matches a UserInfo by user_id. A null id never matches.
 */
package app.chat2

import com.zenretix.nearby.app.login.entity.UserInfo

class UserIdMatchPredicate(private val userId: Long?) : Function1<UserInfo, Boolean> {
    override fun invoke(item: UserInfo): Boolean {
        return userId != null && item.user_id == userId
    }
}

/*
 * Builds list keys as index_userId, so index 3 with user_id 42 gives "3_42"; one shared instance
 * serves all callers.
 */
package app.home.compose

import com.zenretix.nearby.app.login.entity.UserInfo

internal class UserItemKeyFunction : (Int, UserInfo) -> String {
    override fun invoke(index: Int, userInfo: UserInfo): String {
        return "${index}_${userInfo.user_id}"
    }

    companion object {
        val instance = UserItemKeyFunction()
    }
}

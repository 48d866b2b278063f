/*
 * The key joins the index and the user id with an underscore, so index 3 and id 42 give "3_42".
 */
package app.home.compose

import com.zenretix.nearby.app.login.entity.UserInfo

object UserItemKeyFn : (Int, UserInfo) -> String {
    override fun invoke(idx: Int, item: UserInfo): String {
        return "${idx}_${item.user_id}"
    }
}

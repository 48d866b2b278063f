/*
 * Builds an item key from the index and user_id, so index 0 with user_id 5 gives "0_5".
 */
package app.search.ui

import com.zenretix.nearby.app.login.entity.UserInfo

internal object UserItemKeyFactory : (Int, UserInfo) -> Any {
    override operator fun invoke(index: Int, item: UserInfo): Any {
        return "${index}_${item.user_id}"
    }
}

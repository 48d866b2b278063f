/*
 * Joins index and user_id with an underscore, so index 2 and user id 9 give "2_9".
 */
package app.couple

import com.zenretix.nearby.party.couple.entity.ConfessUserInfo

object ConfessUserKeyBuilder : Function2<Int, ConfessUserInfo, String> {
    override fun invoke(index: Int, item: ConfessUserInfo): String =
        "${index}_${item.user_id}"
}

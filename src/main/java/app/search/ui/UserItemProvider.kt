/*
 * Looks up the UserInfo at a list index and returns the key that the given factory builds from
 * both.
 */
package app.search.ui

import com.zenretix.nearby.app.login.entity.UserInfo

internal class UserItemProvider(
    private val itemKeyFactory: (Int, UserInfo) -> Any,
    private val userInfoList: List<UserInfo>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = userInfoList[index]
        return (itemKeyFactory)(index, item)
    }
}

/*
 * Immutable holder that carries one UserInfo in its info property.
 */
package profile.edit

import com.zenretix.nearby.app.login.entity.UserInfo

class UserInfoHolder(
    val info: UserInfo
)

/*
 * Immutable holder that carries one UserInfo in its user property.
 */
package profile.edit

import com.zenretix.nearby.app.login.entity.UserInfo

class UserHolder(
    val user: UserInfo
)

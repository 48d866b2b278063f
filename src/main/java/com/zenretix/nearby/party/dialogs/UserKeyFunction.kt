/*
 * Builds list keys as index, underscore, user_id; for example, index 3 with id 42 gives "3_42".
 * KEY_FORMATTER is a shared instance.
 */
package com.zenretix.nearby.party.dialogs

import com.zenretix.nearby.app.login.entity.UserInfo

internal class UserKeyFunction : (Int, UserInfo) -> String {
    override fun invoke(index: Int, user: UserInfo): String {
        return "${index}_${user.user_id}"
    }

    companion object {
        val KEY_FORMATTER = UserKeyFunction()
    }
}

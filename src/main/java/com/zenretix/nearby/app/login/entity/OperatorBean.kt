/*
 * Mutable BaseBean of five String fields for a user, such as user_id, nickname and avatar_url,
 * each defaulting to an empty string.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class OperatorBean(
    var user_id: String = "",
    var virtual_uid: String = "",
    var nickname: String = "",
    var avatar_url: String = "",
    var sounder_name: String = ""
) : BaseBean

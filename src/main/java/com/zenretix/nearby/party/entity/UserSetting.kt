/*
 * Holds two mutable flags for showing party status in real and virtual scenes.
 */
package com.zenretix.nearby.party.entity

import com.zenretix.nearby.core.platform.BaseBean

data class UserSetting (
    var show_party_status_in_real_scene:Boolean,
    var show_party_status_in_virtual_scene:Boolean
):BaseBean

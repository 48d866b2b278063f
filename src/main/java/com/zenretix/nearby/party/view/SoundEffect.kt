/*
 * Data bean holding a sound effect's name, icon and file strings.
 */
package com.zenretix.nearby.party.view

import com.zenretix.nearby.core.platform.BaseBean

data class SoundEffect(
    var effect_name: String,
    var effect_icon: String,
    var effect_file: String,
) : BaseBean

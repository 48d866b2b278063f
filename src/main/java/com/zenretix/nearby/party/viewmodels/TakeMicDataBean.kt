package com.zenretix.nearby.party.viewmodels

import com.zenretix.nearby.core.platform.BaseBean

/**
 * The rooms where the user took a mic on [take_mic_date] ("yyyy-MM-dd"); kept as JSON under key_take_mic_data.
 */
data class TakeMicDataBean(
    var take_mic_date: String = "",
    var room_id_list: MutableList<String> = mutableListOf()
) : BaseBean

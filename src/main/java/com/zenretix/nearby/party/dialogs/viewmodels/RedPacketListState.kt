package com.zenretix.nearby.party.dialogs.viewmodels

import com.zenretix.nearby.core.platform.BaseBean

/**
 * 通用列表数据
 * @param T 列表项的数据类型
 */
data class RedPacketListState<T>(
    var items: MutableList<T> = arrayListOf() ,
    var currentPosition: Int = -1

) : BaseBean

/*
 * Holds a list of string ids, empty by default, as a BaseBean.
 */
package com.zenretix.nearby.party.list.model

import com.zenretix.nearby.core.platform.BaseBean

data class VirtualUserInfoUpdate(
    val ids: List<String> = emptyList(),
): BaseBean

package com.zenretix.nearby.app.im.search.viewmodel

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.platform.BaseBean

/**
 * @Description 搜索结果
 */
data class SearchUserResult(
    /**
     * 匹配的用户结果
     */
    var userInfoList: List<UserInfo> = emptyList(),
    /**
     * 搜索内容
     */
    var keyword: String = ""
) : BaseBean

package com.zenretix.nearby.app.im.search.viewmodel

import com.zenretix.nearby.core.platform.BaseBean
import java.util.ArrayList

/**
 * @Description 搜索结果
 */
data class SearchResult(
    /**
     * 匹配的用户结果
     */
    var userInfoList: List<SearchUserInfo> = ArrayList(),
    /**
     * 匹配的聊天记录
     */
    var messageList: List<SearchMessage> = ArrayList(),
    /**
     * 是否是根据搜索结果确定的返回，如果是，会考虑 [keyword] 的值
     */
    var returnBySearch: Boolean = false,
    /**
     * 搜索内容
     */
    var keyword: String = ""
) : BaseBean

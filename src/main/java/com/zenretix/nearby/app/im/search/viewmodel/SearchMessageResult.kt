package com.zenretix.nearby.app.im.search.viewmodel

import com.zenretix.nearby.core.platform.BaseBean

/**
 * @Description 消息搜索返回结果
 */
data class SearchMessageResult(
    /**
     * 搜索结果
     */
    var searchMessage: SearchMessage? = null,
    /**
     * 是否是根据搜索结果确定的返回，如果是，会考虑 [keyword] 的值
     */
    var returnBySearch: Boolean = false,
    /**
     * 搜索内容
     */
    var keyword: String = ""
) : BaseBean

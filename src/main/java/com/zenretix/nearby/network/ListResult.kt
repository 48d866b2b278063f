package com.zenretix.nearby.network

import androidx.annotation.Keep

import com.zenretix.nearby.core.platform.BaseBean

//数据分页 接口返回的实体类
@Keep
data class ListResult<T>(
    var loadMore: Boolean, //标记是否可以加载更多
    var hasMore: Boolean, //标记是否还有更多数据
    var data: List<T>,
    var error: LitNetError? = null
) : BaseBean

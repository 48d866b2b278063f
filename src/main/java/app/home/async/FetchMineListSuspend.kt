package app.home.async

import com.zenretix.nearby.app.home.viewmodels.HomeViewModel

/**
 * 获取我的列表
 */
suspend fun HomeViewModel.fetchMineList() = partyApi.getFollowedRooms(
    pageNum = 1,
    pageSize = 15
)

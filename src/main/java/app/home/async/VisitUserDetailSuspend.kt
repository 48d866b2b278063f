package app.home.async

import com.zenretix.nearby.app.home.viewmodels.DetailViewModel

/**
 * 访问用户主页
 * @param userId 用户ID
 */
suspend fun DetailViewModel.visitUserDetail(userId: Long) = userService.getHomepage(userId)

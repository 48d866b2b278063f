package app.userinfo

import com.zenretix.nearby.app.login.entity.UserInfo

/**
 * 通知用户信息更新
 */
data class RealUserInfoUpdateEvent(var userInfo: UserInfo)

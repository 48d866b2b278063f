/*
 * Always puts the user into UserInfoProvider's memory cache. Only when its hx_username is not in
 * loadedHxUsernames does it run SaveUserTask inside a Room transaction on the user database.
 */
package app.chat2

import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.im.store.UserDatabase
import com.zenretix.nearby.app.login.entity.UserInfo

suspend fun updateUserInfoCoroutine(userInfo: UserInfo, chatActivity: ChatActivity) {
    /**
     * 用户信息缓存到map中之后，缓存到本地数据库
     */
    UserInfoProvider.cacheUserInfo(userInfo)
    if (!UserInfoProvider.loadedHxUsernames.contains(userInfo.hx_username)) {
        val db = UserDatabase.getInstance()
        val dao = db.userDao()
        // 使用Room的事务运行保存任务
        db.runInTransaction(SaveUserTask(userInfo, dao, chatActivity))
    }
}

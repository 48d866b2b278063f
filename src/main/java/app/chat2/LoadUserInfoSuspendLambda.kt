/*
 * Loads profile data for chat list users and hands the result back to ChatListFragment. The ids
 * are filtered against UserInfoProvider's cache first. The remaining ids go to loadUserInfos, and
 * the handler sends the map it gets back to the fragment.
 */
package app.chat2

import com.zenretix.nearby.app.im.ChatListFragment
import com.zenretix.nearby.app.login.entity.UserInfo
import app.executor.AppExecutors

object LoadUserInfoSuspendLambda {
    @JvmStatic
    fun invokeSuspend(
        userIds: List<String>,
        isNew: Boolean,
        isVip: Boolean,
        fragment: ChatListFragment
    ) {
        val filteredUserIds = ArrayList<String>()
        // The loop runs over a copy of the list passed in.
        for (userId in userIds.toMutableList()) {
            // Users already in the cache are only requested again when one of the flags is set
            if (isNew || isVip || UserInfoProvider.getUserInfo(userId) == null) {
                filteredUserIds.add(userId)
            }
        }
        // loadUserInfos is called even when the filter leaves no ids, with an empty list.
        UserInfoProvider.loadUserInfos(ArrayList<String?>(filteredUserIds), LoadUserInfoResultHandler(fragment))
    }

    private class LoadUserInfoResultHandler(
        private val fragment: ChatListFragment
    ) : UserInfoProvider.UserInfoLoadCallback {

        override fun onUserInfosLoaded(result: Map<String, UserInfo>?) {
            // A null result is dropped, and the fragment is not called.
            if (result == null) return
            // onUserInfoUpdated is called through AppExecutors.runOnMain and not on the callback's
            // own thread.
            AppExecutors.runOnMain {
                fragment.onUserInfoUpdated(result)
            }
        }
    }
}

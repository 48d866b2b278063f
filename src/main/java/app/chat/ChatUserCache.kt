package app.chat

import com.zenretix.nearby.app.login.entity.UserInfo

/**
 * The users the chat list currently shows, kept by ChatListFragment.
 */
object ChatUserCache {
    val users = ArrayList<UserInfo>()
}

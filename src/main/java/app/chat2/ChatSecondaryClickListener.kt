/*
 * Same behaviour as the primary listener: any click reloads the chat screen's user data and
 * message history.
 */
package app.chat2

import android.view.View
import com.zenretix.nearby.app.im.ChatActivity

/**
 * 该类是ChatActivity的点击监听器
 * 该监听器的点击事件会触发ChatActivity的fetchUserAndHistory方法
 */
class ChatSecondaryClickListener(val activity: ChatActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.fetchUserAndHistory()
    }
}

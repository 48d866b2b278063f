package app.chat2

import com.zenretix.nearby.app.im.ChatActivity
import me.imid.swipebacklayout.lib.SwipeBackLayout

/**
 * 滑动监听
 */
class ChatSwipeBackListener(private val activity: ChatActivity) : SwipeBackLayout.b_2 {
    override fun b() {
    }

    /**
     * Only a() acts, forwarding to onSwipeBackFinished; b() does nothing.
     */
    override fun a() {
        activity.onSwipeBackFinished()
    }
}

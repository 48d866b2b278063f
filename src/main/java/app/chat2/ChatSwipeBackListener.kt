package app.chat2

import com.zenretix.nearby.app.im.ChatActivity
import me.imid.swipebacklayout.lib.SwipeBackLayout

/**
 * 滑动监听
 */
class ChatSwipeBackListener(private val activity: ChatActivity) : SwipeBackLayout.SwipeListener {
    override fun onScrollOverThreshold() {
    }

    /**
     * Only onContentViewSwipedBack acts, forwarding to onSwipeBackFinished; onScrollOverThreshold does nothing.
     */
    override fun onContentViewSwipedBack() {
        activity.onSwipeBackFinished()
    }
}

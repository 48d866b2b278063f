/*
 * Back-button click handler: it records the click for tracking, lets the chat screen prepare to
 * exit, then performs back navigation.
 */
package app.chat2

import android.view.View
import tracking.ClickTracker
import com.zenretix.nearby.app.im.ChatActivity

/**
 * 返回按钮点击事件监听器类
 */
class BackPressClickListener(val activity: ChatActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.track(v)
        activity.prepareExit()
        activity.onBackPressed()
    }
}

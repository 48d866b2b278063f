/*
 * Toggles the chat list indicator between VISIBLE and INVISIBLE, keeping its layout space; calls
 * that arrive while the fragment is not resumed are dropped.
 */
package app.chat2

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenretix.nearby.app.im.ChatListFragment

/** 根据布尔值切换视图可见性的回调函数 */
class VisibilityCallback(val fragment: ChatListFragment) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED
        ) {
            fragment.indicatorView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }
}

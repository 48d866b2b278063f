/*
 * Hides the chat's notifyNew view when a scroll comes to rest and the chat list reports that it
 * should load more.
 */
package app.party

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenretix.nearby.party.view.PartyChatLayout

class ChatScrollListener(private val chatLayout: PartyChatLayout) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Both conditions are needed: a scroll that stops while shouldLoadMore() is false leaves
        // notifyNew as it is.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && chatLayout.binding.chatList.shouldLoadMore()) {
            if (chatLayout.binding.notifyNew.visibility == View.VISIBLE) {
                chatLayout.binding.notifyNew.visibility = View.GONE
            }
        }
    }
}

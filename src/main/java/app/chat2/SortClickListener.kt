/*
 * Opens the chat list sort dialog and applies the chosen order. The anchor view's clickable flag
 * acts as a debounce lock: a click clears it, and ReenableClickRunnable restores it 500 ms later.
 */
package app.chat2

import android.view.View
import android.widget.TextView
import analyse.EventBuilder
import app.files.DialogUtils
import app.login2.UserSession
import app.sort.SortDialogFragment
import com.zenretix.nearby.app.im.ChatListFragment
import analytics.Strings

/**
 * 該類是切換排序的點擊事件監聽器
 */
class SortClickListener(
    view: TextView,
    val fragment: ChatListFragment
) : View.OnClickListener {
    /**
     * The TextView is held as a plain View because only its clickable state and its posting of
     * delayed tasks are used.
     */
    val view: View = view

    override fun onClick(v: View) {
        // 防止快速点击的标志
        if (view.isClickable) {
            view.isClickable = false
            Strings.emitPairs(
                EventBuilder("click"),
                "page_name",
                "chat_list",
                "page_element",
                "sort"
            )

            DialogUtils.showDialogSafely(
                fragment.requireContext(),
                SortDialogFragment().apply {
                    onOptionSelected = { selectedSortType ->
                        if (UserSession.sortMode != selectedSortType) {
                            fragment.chatListSortType = selectedSortType
                            UserSession.sortMode = fragment.chatListSortType
                            // Online ordering triggers a fresh list load, while any other mode
                            // re-renders the conversations already held.
                            if (fragment.chatListSortType == "Online") {
                                fragment.refreshList(isRefresh = true)
                            } else {
                                fragment.showConversations(fragment.conversations)
                            }
                        }
                    }
                })

            // Re-enabling is scheduled right after the dialog is requested, not when it closes, so
            // a click after 500 ms can open another dialog.
            view.postDelayed(ReenableClickRunnable(view), 500)
        }
    }

    /**重置可点击状态的辅助类*/
    class ReenableClickRunnable(val view: View) : Runnable {

        override fun run() {
            view.isClickable = true
        }
    }
}

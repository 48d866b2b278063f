/*
 * Reloads the conversation list from the conversation layout on each resume and on each new IM
 * message. The peers' user infos are then looked up on an IO coroutine. onUserInfoUpdated replaces
 * the shared ChatUserCache with the arrived users and launches UpdateOnlineStatusSuspendLambda
 * with the current list. sortConversations stores a list and shows it, and showConversations keeps
 * pinned and official rows first and orders the rest by chatListSortType. onItemClick reads
 * ChatUserCache to hand the peer to ChatActivity.
 */
package com.zenretix.nearby.app.im

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.chat.ChatUserCache
import app.chat2.ChatListPlusDialog
import app.chat2.HiltConversationListFragment
import app.chat2.LoadUserInfoSuspendLambda
import app.chat2.SortClickListener
import app.chat2.UpdateOnlineStatusSuspendLambda
import app.files.DialogUtils
import app.login2.UserSession
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.utils.EaseSortUtils
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import io.openim.android.sdk.models.ConversationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.listeners.ChatListClickListener

/**
 * The chat tab: the conversation list, sorted by the chosen mode, with the "+" menu and the sort
 * button. Tapping a row opens its chat.
 */
class ChatListFragment : HiltConversationListFragment() {

    /**
     * Starts from the mode saved in UserSession. showConversations matches it against "Unread",
     * "Online" and "Unreplied", and any other value sorts by timestamp.
     */
    var chatListSortType: String = UserSession.sortMode
    var conversations: List<EaseConversationInfo> = emptyList()
    var indicatorView: View? = null
    private var findFriendsView: View? = null

    /** New messages reload the list. */
    private val messageListener = EMMessageListener { _: List<EMMessage> ->
        view?.post { refreshList(isRefresh = false) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val root = requireView()
        indicatorView = root.findViewById(R.id.chat_list_indicator)
        findFriendsView = root.findViewById<View>(R.id.chat_list_find_friends).apply {
            setOnClickListener(ChatListClickListener(this@ChatListFragment, 1))
        }
        val sortView = root.findViewById<TextView>(R.id.chat_list_sort)
        sortView.text = chatListSortType
        sortView.setOnClickListener(SortClickListener(sortView, this))
        root.findViewById<View>(R.id.chat_list_plus).setOnClickListener {
            DialogUtils.showDialog(requireContext(), ChatListPlusDialog())
        }
        // Registered here and removed in onDestroyView, so the listener lives exactly as long as
        // the view. It posts to the view, so the reload runs on the main thread.
        EMClient.getInstance().chatManager().addMessageListener(messageListener)
    }

    override fun onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        refreshList(isRefresh = false)
    }

    /**
     * Reloads the conversations; then the peers' user infos are loaded (again for new or VIP
     * rows when isRefresh is set) and the list is sorted with them.
     */
    fun refreshList(isRefresh: Boolean) {
        conversationListLayout.loadDefaultData()
        // The adapter's data after loadDefaultData is the unsorted source that the empty check,
        // the id list and later sorting all use.
        conversations = conversationListLayout.listAdapter.data
        // An empty list shows the find-friends entry instead of nothing.
        findFriendsView?.visibility = if (conversations.isEmpty()) View.VISIBLE else View.GONE
        // Only one-to-one IM conversations give peer ids; group rows and rows whose info is not an
        // EMConversation are dropped. For example, three rows that include one group and one
        // ConversationInfo row yield a single id.
        val ids = conversations.mapNotNull { (it.info as? EMConversation)?.takeIf { c -> !c.isGroup }?.conversationId() }
        // The lookup runs on the IO dispatcher in the fragment's lifecycle scope, so it is
        // cancelled when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            LoadUserInfoSuspendLambda.invokeSuspend(ids, isRefresh, isRefresh, this@ChatListFragment)
        }
    }

    /** The peers' infos arrived: online and VIP tags are set, then the list is sorted. */
    fun onUserInfoUpdated(result: Map<String, UserInfo>) {
        // The cache is replaced, not merged, so users missing from result are dropped, and
        // onItemClick then finds no user for them.
        ChatUserCache.users.clear()
        ChatUserCache.users.addAll(result.values)
        // The list is captured before the coroutine starts, so a reload while the update runs does
        // not change what gets tagged.
        val list = conversations
        lifecycleScope.launch(Dispatchers.IO) {
            UpdateOnlineStatusSuspendLambda.invokeSuspend(this, list, result, this@ChatListFragment)
        }
    }

    fun sortConversations(list: List<EaseConversationInfo>) {
        conversations = list
        showConversations(list)
    }

    /**
     * Shows the conversations in the chosen order; pinned rows and the official row stay on top.
     */
    fun showConversations(list: List<EaseConversationInfo>) {
        // A row counts as pinned if it is marked top or its info is a ConversationInfo. Pinned
        // rows keep their incoming order, and only rest, copied into a mutable ArrayList, is
        // sorted in place.
        val pinned = list.filter { it.isTop || it.info is ConversationInfo }
        val rest = ArrayList(list.filter { !(it.isTop || it.info is ConversationInfo) })
        when (chatListSortType) {
            "Unread" -> EaseSortUtils.sortConversationsByUnreadCount(rest)
            "Online" -> EaseSortUtils.sortConversationsByOnlineStatus(rest)
            "Unreplied" -> EaseSortUtils.sortConversationsByUnreplied(rest)
            else -> EaseSortUtils.sortByTimestamp(rest)
        }
        // The label is set again so that it follows a sort mode changed through the sort button.
        view?.findViewById<TextView>(R.id.chat_list_sort)?.text = chatListSortType
        conversationListLayout.loadConversationListSuccess(pinned + rest)
    }

    override fun onItemClick(view: View, position: Int) {
        val info = conversationListLayout.getItem(position)
        val conversation = info.info as? EMConversation ?: return
        // The peer is matched by IM username in the cache. If the infos have not arrived yet, user
        // is null and ChatActivity gets no user.
        val user = ChatUserCache.users.firstOrNull { it.hx_username == conversation.conversationId() }
        // Group conversations open as chat type 2 and others as 1, with the row position passed as
        // idx.
        ChatActivity.openChat(
            conversation.conversationId(),
            if (conversation.isGroup) 2 else 1,
            user,
            "chat_list",
            position
        )
    }
}

package com.zenretix.nearby.app.im

import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.balance.TestSession.idleUntil
import app.balance.TestSession.shown
import app.chat2.ChatListPlusDialog
import app.chat2.DeleteConversationDialog
import app.chat2.NoopCallBack
import app.login2.TestAccounts
import app.login2.UserSession
import app.sort.SortDialogFragment
import backend.BackendRule
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.im.search.SearchUserActivity
import com.zenretix.nearby.app.login.entity.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** F1-F4: the chat tab lists the conversations, opens them, offers the "+" menu, sorts and deletes them. */
@RunWith(AndroidJUnit4::class)
class ChatListTest {
    @get:Rule
    val server = BackendRule()

    private val app = ApplicationProvider.getApplicationContext<NimiApp>()

    @After
    fun signOut() {
        EMClient.getInstance().logout(false)
        UserSession.sortMode = "Newest"
        UserSession.userInfo = UserInfo()
    }

    /** Signs in me, with messages from ann (older, unread) and to bob (newer); returns them. */
    private fun chats(): List<UserInfo> {
        val (ann, bob) = listOf("ann", "bob").map { TestAccounts.signIn(it) }
        val me = TestAccounts.signIn("me")
        EMClient.getInstance().loginWithToken(me.hx_username, "t", NoopCallBack())
        val chat = EMClient.getInstance().chatManager()
        chat.saveMessage(EMMessage.createReceiveMessage(EMMessage.Type.TXT).apply {
            addBody(EMTextMessageBody("hi"))
            from = ann.hx_username
            to = me.hx_username
            msgTime = 1000
            isUnread = true
        })
        chat.saveMessage(EMMessage.createTxtSendMessage("yo", bob.hx_username).apply { msgTime = 2000 })
        return listOf(ann, bob)
    }

    /** The chat tab of the main screen, once it lists the two chats. */
    private fun onChatTab(block: (FragmentActivity, ChatListFragment) -> Unit) {
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().use { controller ->
            val activity = controller.get()
            activity.binding.naviTabView.setTabByPageName("im")
            idleUntil { (activity.supportFragmentManager.findFragmentByTag("im") as? ChatListFragment)?.isResumed == true }
            val list = activity.supportFragmentManager.findFragmentByTag("im") as ChatListFragment
            idleUntil { rows(list).size == 2 }
            block(activity, list)
        }
    }

    private fun rows(list: ChatListFragment) = list.conversationListLayout.listAdapter.data
        .mapNotNull { (it.info as? EMConversation)?.conversationId() }

    private fun row(list: ChatListFragment, position: Int): View {
        val rv: RecyclerView = list.conversationListLayout.rvConversationList
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listsTheChatsNewestFirstAndOpensOne() {
        val (ann, bob) = chats()
        onChatTab { _, list ->
            assertEquals(listOf(bob.hx_username, ann.hx_username), rows(list))
            row(list, rows(list).indexOf(bob.hx_username)).performClick()
            val chat = shadowOf(app).nextStartedActivity
            assertEquals(ChatActivity::class.java.name, chat.component?.className)
            assertEquals(bob.hx_username, chat.getStringExtra("conversationId"))
        }
    }

    @Test
    fun plusMenuOpensTheUserSearch() {
        chats()
        onChatTab { activity, list ->
            list.requireView().findViewById<View>(R.id.chat_list_plus).performClick()
            shown<ChatListPlusDialog>(activity).binding.panelLeft.performClick()
            TestSession.started(SearchUserActivity::class.java)
        }
    }

    @Test
    fun sortingByUnreadPutsTheUnreadChatFirst() {
        val (ann, bob) = chats()
        onChatTab { activity, list ->
            list.requireView().findViewById<View>(R.id.chat_list_sort).performClick()
            shown<SortDialogFragment>(activity).onOptionSelected!!("Unread")
            assertEquals(listOf(ann.hx_username, bob.hx_username), rows(list))
            assertEquals("Unread", UserSession.sortMode)
        }
    }

    @Test
    fun deletingAChatAsksThenRemovesIt() {
        val (ann, bob) = chats()
        onChatTab { activity, list ->
            row(list, rows(list).indexOf(ann.hx_username)).performLongClick()
            val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_con_delete))
            val confirm = shown<DeleteConversationDialog>(activity)
            listOf(confirm.binding.textOne, confirm.binding.textTwo).first { it.text == "Delete" }.performClick()
            idleUntil { rows(list) == listOf(bob.hx_username) }
            assertNull(EMClient.getInstance().chatManager().getAllConversations()[ann.hx_username])
        }
    }
}

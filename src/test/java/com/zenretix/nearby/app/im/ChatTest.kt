/*
 * Exercises ChatActivity's one-to-one chat against the test backend and the local chat client.
 * chatWithPeer creates the peer and me, logs the chat client in as me and lets the caller add
 * intent extras or server state. It launches the activity with the peer's hx username, chat type 1
 * and the peer's UserInfo, then waits for the peer's greeting count before running the test body.
 * After each test the client logs out, room screens close and both config caches are set back to
 * empty JSON.
 */
package com.zenretix.nearby.app.im

import app.balance.TestSession
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession.idleUntil
import app.chat2.NoopCallBack
import app.config2.ConfigReader
import app.config2.SettingsReader
import app.dialog.CommonDialog
import app.files.JsonUtils
import app.files.KvStore
import app.login2.TestAccounts
import app.login2.UserSession
import backend.BackendRule
import backend.GiftHandler
import backend.NimiApiHandler
import backend.PartyHandler
import backend.VoiceCallApiHandler
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.PartyChatActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** F5-F7, F11: one-to-one chat: sending (within the greeting limit), the free gift, a call record row, blocking, unblocking. */
@RunWith(AndroidJUnit4::class)
class ChatTest {
    @get:Rule
    val server = BackendRule()

    private val app = ApplicationProvider.getApplicationContext<NimiApp>()
    /**
     * A getter, so each use reads the handler from the current rule's backend.
     */
    private val chats get() = server.backend.handler<VoiceCallApiHandler>()

    @After
    fun signOut() {
        EMClient.getInstance().logout(false)
        party.room.RoomScreens.closeAll()
        ConfigReader.cache = JSONObject()
        SettingsReader.cache = JSONObject()
    }

    /** Signs in me (IM too) and opens the chat with a new user, as the app opens it; returns that user. */
    private fun chatWithPeer(extras: (Intent, UserInfo) -> Unit = { _, _ -> }, block: (ChatActivity, UserInfo) -> Unit) {
        val peer = TestAccounts.signIn("peer")
        val me = TestAccounts.signIn("me")
        EMClient.getInstance().loginWithToken(me.hx_username, "t", NoopCallBack())
        val intent = Intent(app, ChatActivity::class.java).putExtra("conversationId", peer.hx_username).putExtra("chatType", 1)
            .putExtra("userInfo", peer).also { extras(it, peer) }
        ActivityScenario.launch<ChatActivity>(intent).use { scenario ->
            var chat: ChatActivity? = null
            // onActivity hands over the activity so the wait and the body can use it. The wait
            // reads -1 while accost_info or daily_count is missing, and it ends on any count of 0
            // or more, including 0.
            scenario.onActivity { chat = it }
            // The peer's profile and greeting state came from the server.
            idleUntil { (chat!!.chatFragment().chatUserInfo?.accost_info?.daily_count ?: -1) >= 0 }
            block(chat!!, peer)
        }
    }

    private fun send(chat: ChatActivity, text: String) {
        // Types into the message field, then taps send, as a user would.
        chat.chatFragment().findViewById<EditText>(R.id.et_sendmessage).setText(text)
        chat.chatFragment().findViewById<View>(R.id.btn_send).performClick()
    }

    /** The dialog of type T on the chat screen or its fragment. */
    private inline fun <reified T : Fragment> shown(chat: ChatActivity): T {
        // Dialogs may sit in the activity's fragment manager or in the chat fragment's child
        // manager, so both are searched. The lambda re-reads both lists on each check.
        val all = { chat.supportFragmentManager.fragments + chat.chatFragment().childFragmentManager.fragments }
        idleUntil { all().any { it is T } }
        return all().first { it is T } as T
    }

    /**
     * Null when there is no conversation or its last message is not text.
     */
    private fun lastText(peer: UserInfo) =
        (EMClient.getInstance().chatManager().getConversation(peer.hx_username)?.lastMessage?.body as? EMTextMessageBody)?.message

    @Test
    fun sendingATextGreetsThePeer() {
        chatWithPeer { chat, peer ->
            send(chat, "hello")
            // The backend's greeted map records the peer under some key once the greeting reached
            // the server.
            idleUntil { chats.greeted.values.any { peer.user_id in it } }
            assertEquals("hello", lastText(peer))
            // The message carries the sender's UserInfo as JSON in the sendUserInfo attribute,
            // read back with the app's Gson.
            val sender = JsonUtils.gson.fromJson(EMClient.getInstance().chatManager().getConversation(peer.hx_username)
                .lastMessage.getStringAttribute("sendUserInfo"), UserInfo::class.java)
            assertEquals("me", sender.nickname)
        }
    }

    @Test
    fun pastTheDailyGreetingsNothingIsSent() {
        // With 0 daily greetings, even the first send is past the limit.
        server.backend.handler<VoiceCallApiHandler>().dailyGreetings = 0
        chatWithPeer { chat, peer ->
            send(chat, "one more")
            assertEquals("You have reached today's greeting limit", ShadowToast.getTextOfLatestToast())
            // The inequality also holds when there is no text message at all, where lastText is
            // null.
            assertTrue(lastText(peer) != "one more")
        }
    }

    @Test
    fun theFreeGiftTheServerOffersShowsBesideTheInputAndIsSentFree() {
        // The sent gift is reported to Facebook's app events, which its start-up provider would have started.
        TestSession.startFacebookSdk()
        // The block is the check that the app's settings reader sees the served chat_gift flag.
        TestSession.serve("""{"chat_gift":{"enableChatGift":true}}""") { SettingsReader.getBoolean("chat_gift.enableChatGift", false) }
        val gifts = server.backend.handler<GiftHandler>()
        // The extras run after me has signed in, so UserSession.getUserId() is me's id when the
        // free gift is registered for it.
        chatWithPeer({ _, _ -> gifts.freeGifts[UserSession.getUserId()] = "heart" }) { chat, _ ->
            val input = chat.chatFragment().chatLayout.chatInputMenu
            // The free gift button is found among the input menu's children by its content
            // description.
            val free = (0 until input.childCount).map { input.getChildAt(it) }.first { it.contentDescription == "Free gift" }
            // The button turns visible only after the server's offer has arrived.
            idleUntil { free.visibility == View.VISIBLE }
            free.performClick()
            // The server took it as the free gift (a paid one would need coins this user lacks).
            idleUntil { gifts.freeGifts.isEmpty() }
        }
    }

    @Test
    fun aCallRecordShowsTheRoomAndOpensIt() {
        TestSession.startFacebookSdk()
        // Set inside the extras callback when the room is created, then read in the body.
        var roomId = ""
        chatWithPeer({ _, peer ->
            // The peer's call record, received before the chat opens.
            val room = server.backend.handler<PartyHandler>().createRoom(peer.user_id, "Peer").also { roomId = it.id }
            EMClient.getInstance().chatManager().saveMessage(EMMessage.createReceiveMessage(EMMessage.Type.CUSTOM).apply {
                // A custom "voice_call" body whose params carry the room id and name the row is
                // drawn from.
                addBody(EMCustomMessageBody("voice_call").apply { params = mapOf("room_id" to room.id, "room_name" to "Peer") })
                from = peer.hx_username
                to = UserSession.userInfo.hx_username
            })
        }) { chat, _ ->
            val rv = chat.chatFragment().chatLayout.chatMessageListLayout.rvList
            rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1920)
            val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
            // The row shows the room_name "Peer" as "Peer's room".
            assertEquals("Peer's room", row.findViewById<TextView>(R.id.room_name).text.toString())
            row.findViewById<View>(R.id.content_cl).performClick()
            val room = TestSession.started(PartyChatActivity::class.java)
            assertEquals(roomId, room.getStringExtra("id"))
            // The room screen is told where the entry came from through the source extra.
            assertEquals("call_shared_room", room.getStringExtra("source"))
        }
    }

    /** N3: leaving the chat by its back button counts one leave toward the return ad's interval. */
    @Test
    fun leavingByTheBackButtonCountsOneLeave() {
        // Serves an interval of 2; the block waits until the config reads 2 rather than its
        // default 100.
        TestSession.serve("""{"ab_settings":{"asr":{"enableChatReturnIntAd":true,"IntervalChatReturnIntAd":2}}}""") {
            ConfigReader.getInt("ab_settings.asr.IntervalChatReturnIntAd", 100) == 2
        }
        chatWithPeer { chat, _ ->
            chat.binding.back.performClick()
            idleUntil { chat.isFinishing }
        }
        assertEquals(2, KvStore.getScopedInt(1, "LeaveChatPageTimes"))
    }

    @Test
    fun blockingFromTheChatMenuBlacklistsThePeerAndLeaves() {
        chatWithPeer { chat, peer ->
            chat.binding.more.performClick()
            // The more button opens ReportChatFragment. Its block entry then asks for confirmation
            // in a CommonDialog, confirmed with ok.
            shown<ReportChatFragment>(chat).requireView().findViewById<View>(R.id.chat_report_block).performClick()
            shown<CommonDialog>(chat).requireView().findViewById<View>(R.id.ok).performClick()
            idleUntil { chat.isFinishing }
            // single() requires exactly one user with a blacklist, and it must hold only the peer.
            assertEquals(setOf(peer.user_id), server.backend.handler<NimiApiHandler>().blacklists.values.single())
        }
    }

    @Test
    fun unblockingFromTheNoticeTakesThePeerOffTheBlacklist() {
        chatWithPeer { chat, peer ->
            val blacklist = server.backend.handler<NimiApiHandler>().blacklists
            // The peer is put on me's blacklist directly in the backend, after the chat has
            // already opened.
            blacklist[UserSession.userInfo.user_id] = hashSetOf(peer.user_id)
            chat.binding.avatarView.performClick()
            shown<BlockedUserDialog>(chat).requireView().findViewById<View>(R.id.chat_blocked_unblock).performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() == "Unblocked" }
            // single() again: only me's entry remains, now empty.
            assertEquals(emptySet<Long>(), blacklist.values.single())
        }
    }
}

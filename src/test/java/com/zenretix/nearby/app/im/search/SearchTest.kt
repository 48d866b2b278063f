/*
 * Robolectric tests of the IM search: user search by id, global keyword search over contacts and
 * messages, the search field's layout, and the "More contacts" and "related messages" screens down
 * to the chat they open. All tests share one backend rule and an empty compose rule. chats() logs
 * in to IM and saves messages and local user rows before a search screen launches. fromSearch()
 * types in the global search, taps a hit, and builds the activity that tap started. After each
 * test the IM client is logged out, so the next hxLogin starts fresh.
 */
package com.zenretix.nearby.app.im.search

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.login2.TestAccounts
import app.balance.TestSession.idleUntil
import app.balance.TestSession.shown
import app.balance.TestSession.started
import app.textfield.drawTextField
import backend.BackendRule
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.im.store.NimiLocalUser
import com.zenretix.nearby.app.im.store.UserDatabase
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
class SearchTest {
    /**
     * JUnit applies this rule around each test; only moreContactsListsThemAndOpensAChat and the
     * other tests reach it indirectly, and none reads it here.
     */
    @get:Rule
    val server = BackendRule()

    /**
     * The empty rule launches no activity of its own: each test starts its activity through
     * ActivityScenario or Robolectric, and the rule finds the Compose nodes in it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** K4: an id typed on the user search finds that user; an empty one asks the server nothing and finds nobody. */
    @Test
    fun findsAUserById() {
        // Kim's account is created first only to get a user_id to search for; the later sign-in is
        // the session in place when the activity launches.
        TestAccounts.signedOut()
        val kim = TestAccounts.signIn("kim")
        TestAccounts.signIn("searcher")
        ActivityScenario.launch(SearchUserActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val viewModel = ViewModelProvider(activity)[SearchViewModel::class.java]
                // Nullable so that idleUntil can tell "no answer yet" (null) apart from an answer
                // of false.
                var found: Boolean? = null
                // The id is searched as text, so a user_id of 42 is sent as "42".
                viewModel.searchUserFromRemote(kim.user_id.toString()) { found = it }
                idleUntil { found != null }
                // Exactly one user must come back, and it must be kim.
                assertEquals(listOf("kim"), viewModel.userResult.value!!.userInfoList.map { it.nickname })

                // an empty id answers at once (found was true), without asking the server
                viewModel.searchUserFromRemote("") { found = it }
                // No idleUntil comes between the call and this check, so it holds only if the
                // callback ran inside the call and turned found from true to false.
                assertEquals(false, found)
                // The earlier result must be replaced by an empty list, not kept.
                assertTrue(viewModel.userResult.value!!.userInfoList.isEmpty())
            }
        }
    }

    /**
     * Runs after every test, including those that never logged in to IM.
     */
    @After
    fun logout() {
        EMClient.getInstance().logout(false)
    }

    /**
     * Both callbacks do nothing, so a failed IM login is not reported here and shows up only in
     * what the searches find.
     */
    private fun hxLogin(user: String) = EMClient.getInstance().loginWithToken(user, "token", object : EMCallBack {
        override fun onSuccess() {}
        override fun onError(code: Int, error: String) {}
    })

    /** Logs [me] in to IM with chats to each peer (its text), the peers' names kept locally. */
    private fun chats(me: String, vararg texts: Pair<String, String>) {
        // Each pair saves one sent text message to its peer, so a repeated peer gets several
        // messages in the same chat.
        hxLogin(me)
        val chat = EMClient.getInstance().chatManager()
        for ((peer, text) in texts) {
            chat.saveMessage(EMMessage.createTxtSendMessage(text, peer))
            // Blocks until the row is written, so the local name exists before the caller launches
            // a search.
            runBlocking(Dispatchers.IO) {
                UserDatabase.getInstance().userDao().insert(NimiLocalUser().apply {
                    id = peer
                    // The nickname is the part after the first "-" with its first letter raised,
                    // e.g. "k1-kim" becomes "Kim". A repeated peer is inserted again each time.
                    userInfo = UserInfo().apply { hx_username = peer; nickname = peer.substringAfter("-").replaceFirstChar { it.uppercase() } }
                })
            }
        }
    }

    /** K1: the global search finds the chats whose partner's name holds the word, and the text messages that hold it. */
    @Test
    fun globalSearchFindsContactsAndMessages() {
        // For "kim": only k1-kim's name holds the word, so it is the one contact found. "hello
        // Kim" and "ask kim" match the word with case ignored, while "bye" does not.
        chats("k1-me", "k1-kim" to "hello Kim", "k1-kim" to "bye", "k1-zed" to "ask kim")
        ActivityScenario.launch(SearchActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val viewModel = ViewModelProvider(activity)[SearchViewModel::class.java]
                viewModel.searchContactorAndMsgByKeyword("kim")
                // Waits for a result carrying this keyword, so that an earlier or empty value is
                // never read.
                idleUntil { viewModel.searchResult.value?.keyword == "kim" }
                val result = viewModel.searchResult.value!!
                assertEquals(listOf("k1-kim"), result.userInfoList.map { it.conversationId })
                // Messages are grouped per chat and carry the partner's local nickname; k1-zed
                // appears here although its name does not match.
                assertEquals(mapOf("k1-kim" to "Kim", "k1-zed" to "Zed"), result.messageList.associate { it.conversationId to it.userInfo?.nickname })
                // Each group has one message: k1-kim's "bye" is left out.
                assertTrue(result.messageList.all { it.messages.size == 1 })
            }
        }
    }

    /** The search field's trailing slot is laid out after the input, the leading one before it. */
    @Test
    fun searchFieldPutsTheTrailingSlotAfterTheInput() {
        // The field is drawn on a bare activity, apart from any search screen; the empty compose
        // rule still finds its nodes.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            drawTextField(TextFieldValue("kim"), onValueChange = {}, leading = { Text("Lead") }, trailing = { Text("Trail") })
        }
        // Only the text input has a set-text action, so the "Lead" and "Trail" texts are not
        // matched here.
        val input = compose.onNode(hasSetTextAction()).getUnclippedBoundsInRoot()
        // The bounds may touch: equal edges pass both checks.
        assertTrue(compose.onNodeWithText("Lead").getUnclippedBoundsInRoot().right <= input.left)
        assertTrue(compose.onNodeWithText("Trail").getUnclippedBoundsInRoot().left >= input.right)
    }

    /** Types [word] in the global search and taps [hit]; the page the tap starts, set up. */
    private fun <T : Activity> fromSearch(word: String, hit: String, page: Class<T>): ActivityController<T> {
        // The search screen is closed once the tap is done; the intent the tap started is still
        // read afterwards by started().
        ActivityScenario.launch(SearchActivity::class.java).use {
            compose.onNode(hasSetTextAction()).performTextInput(word)
            // substring = true matches any label that contains hit.
            shown(compose, hit, substring = true).performClick()
        }
        // The caller owns the returned controller and closes it with use.
        return Robolectric.buildActivity(page, started(page)).setup()
    }

    /** K2: "More contacts" lists all the contacts found (the search lists five), a new word searches them again; a tap opens the chat. */
    @Test
    @Config(qualifiers = "h780dp")
    fun moreContactsListsThemAndOpensAChat() {
        // Six peers, k2-sam0 to k2-sam5, named Sam0 to Sam5; one more than the five the global
        // search lists, so "More contacts" is needed to see them all.
        chats("k2-me", *Array(6) { "k2-sam$it" to "hi" })
        fromSearch("sam", "More contacts", SearchContactorActivity::class.java).use {
            (0..5).forEach { shown(compose, "Sam$it") }
            // Replaces the whole text "sam" with "sam5", which only Sam5 matches.
            compose.onNode(hasSetTextAction()).performTextReplacement("sam5")
            // Sam0 disappearing shows that the list was searched again with the new word.
            idleUntil { compose.onAllNodesWithText("Sam0").fetchSemanticsNodes().isEmpty() }
            shown(compose, "Sam5").performClick()
            // The chat is opened by the peer's IM id, not by its displayed nickname.
            assertEquals("k2-sam5", started(ChatActivity::class.java).getStringExtra("conversationId"))
        }
        // Checked after the controller is closed: the screen's static lastResult must be null by
        // then.
        assertNull(SearchContactorActivity.lastResult)
    }

    /** K3: a chat's related messages list, newest first, for a word (none for an empty one); a tap opens the chat at that message. */
    @Test
    fun relatedMessagesListAndOpenTheChatThere() {
        // Messages are saved with times 100, 300, 200 and 250. "hello" with case ignored matches
        // all but "bye", so newest first the list reads 300 "say hello", 250 "Hello again", 100
        // "hello there". sent keeps save order, so sent[0] is "hello there".
        hxLogin("k3-me")
        val chat = EMClient.getInstance().chatManager()
        val sent = listOf(100L to "hello there", 300L to "say hello", 200L to "bye", 250L to "Hello again").map { (time, text) ->
            EMMessage.createTxtSendMessage(text, "k3-peer").apply { msgTime = time }.also { chat.saveMessage(it) }
        }
        fromSearch("hello", "related messages", SearchMessageActivity::class.java).use {
            shown(compose, "say hello")
            // Clearing the field empties the word, and an empty word lists no messages.
            compose.onNodeWithContentDescription("Clear").performClick()
            idleUntil { compose.onAllNodesWithText("say hello").fetchSemanticsNodes().isEmpty() }
            compose.onNode(hasSetTextAction()).performTextInput("hello")
            shown(compose, "say hello")
            // Excludes the text field, which also holds "hello". The unmerged tree makes each
            // message text its own node, in the order laid out.
            val rows = compose.onAllNodes(hasText("hello", substring = true, ignoreCase = true) and !hasSetTextAction(), useUnmergedTree = true).fetchSemanticsNodes()
            assertEquals(listOf("say hello", "Hello again", "hello there"), rows.map { it.config[SemanticsProperties.Text].joinToString() })
            compose.onNodeWithText("hello there").performClick()
            // The chat must open at the tapped message, identified by its msgId.
            assertEquals(sent[0].msgId, started(ChatActivity::class.java).getStringExtra("history_msg_id"))
        }
    }
}

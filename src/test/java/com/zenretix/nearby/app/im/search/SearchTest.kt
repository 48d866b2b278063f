package com.zenretix.nearby.app.im.search

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.login2.TestAccounts
import app.balance.TestSession.idleUntil
import backend.BackendRule
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.app.im.search.viewmodel.SearchMessage
import com.zenretix.nearby.app.im.store.NimiLocalUser
import com.zenretix.nearby.app.im.store.UserDatabase
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.im.search.viewmodel.SearchMessageResult
import com.zenretix.nearby.app.im.search.viewmodel.SearchResult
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

@RunWith(AndroidJUnit4::class)
class SearchTest {
    @get:Rule
    val server = BackendRule()

    /** K4: an id typed on the user search finds that user; an empty one asks the server nothing and finds nobody. */
    @Test
    fun findsAUserById() {
        TestAccounts.signedOut()
        val kim = TestAccounts.signIn("kim")
        TestAccounts.signIn("searcher")
        ActivityScenario.launch(SearchUserActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val viewModel = ViewModelProvider(activity)[SearchViewModel::class.java]
                var found: Boolean? = null
                viewModel.searchUserFromRemote(kim.user_id.toString()) { found = it }
                idleUntil { found != null }
                assertEquals(listOf("kim"), viewModel.userResult.value!!.userInfoList.map { it.nickname })

                // an empty id answers at once (found was true), without asking the server
                viewModel.searchUserFromRemote("") { found = it }
                assertEquals(false, found)
                assertTrue(viewModel.userResult.value!!.userInfoList.isEmpty())
            }
        }
    }

    @After
    fun logout() {
        EMClient.getInstance().logout(false)
    }

    private fun hxLogin(user: String) = EMClient.getInstance().loginWithToken(user, "token", object : EMCallBack {
        override fun onSuccess() {}
        override fun onError(code: Int, error: String) {}
    })

    /** Logs [me] in to IM with chats to each peer (its text), the peers' names kept locally. */
    private fun chats(me: String, vararg texts: Pair<String, String>) {
        hxLogin(me)
        val chat = EMClient.getInstance().chatManager()
        for ((peer, text) in texts) {
            chat.saveMessage(EMMessage.createTxtSendMessage(text, peer))
            runBlocking(Dispatchers.IO) {
                UserDatabase.getInstance().userDao().insert(NimiLocalUser().apply {
                    id = peer
                    userInfo = UserInfo().apply { hx_username = peer; nickname = peer.substringAfter("-").replaceFirstChar { it.uppercase() } }
                })
            }
        }
    }

    /** K1: the global search finds the chats whose partner's name holds the word, and the text messages that hold it. */
    @Test
    fun globalSearchFindsContactsAndMessages() {
        chats("k1-me", "k1-kim" to "hello Kim", "k1-kim" to "bye", "k1-zed" to "ask kim")
        ActivityScenario.launch(SearchActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val viewModel = ViewModelProvider(activity)[SearchViewModel::class.java]
                viewModel.searchContactorAndMsgByKeyword("kim")
                idleUntil { viewModel.searchResult.value?.keyword == "kim" }
                val result = viewModel.searchResult.value!!
                assertEquals(listOf("k1-kim"), result.userInfoList.map { it.conversationId })
                assertEquals(mapOf("k1-kim" to "Kim", "k1-zed" to "Zed"), result.messageList.associate { it.conversationId to it.userInfo?.nickname })
                assertTrue(result.messageList.all { it.messages.size == 1 })
            }
        }
    }

    /** K2: "More contacts" opens the contact search on the global search's result; a new word finds contacts only. */
    @Test
    fun moreContactsSearchesContactsOnly() {
        chats("k2-me", "k2-kim" to "hi", "k2-kit" to "yo", "k2-zed" to "ask kim")
        SearchContactorActivity.lastResult = SearchResult(keyword = "ki")
        ActivityScenario.launch(SearchContactorActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val viewModel = ViewModelProvider(activity)[SearchViewModel::class.java]
                // What typing in its search field does.
                viewModel.searchContactorByKeyword("kim")
                idleUntil { viewModel.searchResult.value?.keyword == "kim" }
                assertEquals(listOf("k2-kim"), viewModel.searchResult.value!!.userInfoList.map { it.conversationId })
                assertTrue(viewModel.searchResult.value!!.messageList.isEmpty())
            }
        }
        assertNull(SearchContactorActivity.lastResult)
    }

    /** K3: searching one conversation lists its text messages that hold the word, newest first. */
    @Test
    fun searchesOneConversationNewestFirst() {
        hxLogin("k3-me")
        val chat = EMClient.getInstance().chatManager()
        for ((time, text) in listOf(100L to "hello there", 300L to "say hello", 200L to "bye", 250L to "Hello again")) {
            chat.saveMessage(EMMessage.createTxtSendMessage(text, "k3-peer").apply { msgTime = time })
        }
        SearchMessageActivity.lastResult = SearchMessageResult(SearchMessage(conversationId = "k3-peer"))
        ActivityScenario.launch(SearchMessageActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val viewModel = ViewModelProvider(activity)[SearchViewModel::class.java]
                viewModel.searchMessageFromConversationByKeyword(SearchMessageActivity.lastResult, "hello")
                idleUntil { viewModel.messageResult.value?.keyword == "hello" }
                assertEquals(listOf(300L, 250L, 100L), viewModel.messageResult.value!!.searchMessage!!.messages.map { it.msgTime })
            }
        }
    }
}

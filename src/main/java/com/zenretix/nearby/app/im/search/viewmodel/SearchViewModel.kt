/*
 * Backs a chat search screen: it matches conversations and messages from the local chat SDK store
 * against a keyword, and it searches users remotely through UserService. Results are published
 * through LiveData fields. Local searches run on Dispatchers.Default. Their results are posted
 * through withMain on the main thread. The two keyword-wide searches share the keyword field,
 * which drops repeated requests and discards results that finish after the keyword has changed.
 */
package com.zenretix.nearby.app.im.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import viewmodel.request.BaseViewModel
import app.valrovo.VirtualUserInfoCache
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation.EMConversationType
import com.hyphenate.chat.EMConversation.EMMessageSearchScope
import com.hyphenate.chat.EMConversation.EMSearchDirection
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.zenretix.nearby.app.im.store.UserDatabase
import com.zenretix.nearby.app.login.entity.UserInfo
import app.net.withMain
import search.MessageTimeComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.camera.showToast
import app.login2.UserService

class SearchViewModel(val userService: UserService) : BaseViewModel() {
    val searchResult = MutableLiveData<SearchResult>()

    val messageResult = MutableLiveData<SearchMessageResult>()
    val userResult = MutableLiveData<SearchUserResult>()
    val userInfoResult = MutableLiveData<UserInfo>()
    /**
     * Last keyword passed to either keyword-wide search. A repeat of the same keyword returns
     * early, even when it arrives through the other of the two methods.
     */
    private var keyword = ""


    /**
     * Returns an empty list for a null or empty keyword; otherwise a blocking search, so it is
     * only called from Default-dispatcher coroutines.
     */
    private fun searchConversations(keyword: String?): List<SearchUserInfo> {
        return if (keyword.isNullOrEmpty()) {
            arrayListOf()
        } else {
            val conversations = EMClient.getInstance().chatManager().allConversationsBySort

            val searchInfoList = arrayListOf<SearchUserInfo>()
            // Only conversations that have a last message are considered. The index is the
            // position within this filtered, SDK-sorted list.
            conversations.filter { it.lastMessage != null }.forEachIndexed { index, conversation ->
                if (conversation?.type == EMConversationType.Chat) {
                    // One-to-one chats are added without user info for now; they only survive the
                    // final filter if the database lookup below fills in a matching nickname.
                    searchInfoList.add(SearchUserInfo(conversation.type, null, conversation.conversationId(), index))
                } else if (conversation?.type == EMConversationType.GroupChat) {
                    val groupInfo = VirtualUserInfoCache.getCachedUserInfo(conversation.conversationId())
                    // Group chats are matched on the cached nickname right away, so they keep
                    // their user info regardless of the lookup cap below.
                    if (groupInfo != null && groupInfo.nickname.contains(keyword, ignoreCase = true)) {
                        searchInfoList.add(SearchUserInfo(conversation.type, groupInfo, conversation.conversationId(), index))
                    }
                }
            }
            val localUserDao = UserDatabase.getInstance().userDao()
            val index = 0
            val hxIds: List<String> = searchInfoList.map { it.conversationId }

            // 查询大小
            val limitCount = 50
            // The lookup is capped at the first 50 ids, group ids included; one-to-one chats
            // beyond that never get user info and are dropped at the end. Example: 57 ids give 50,
            // queried in 5 batches of 10.
            val currentIds = if (hxIds.size > limitCount) hxIds.subList(0, limitCount) else hxIds
            val list = arrayListOf<UserInfo>()
            var startIndex = index
            while (startIndex < currentIds.size) {
                // Batches of 10 ids per DAO query; the last batch is shorter when the size is not
                // a multiple of 10.
                val endIndex = minOf(startIndex + 10, currentIds.size)
                val idInSql = currentIds.subList(startIndex, endIndex)
                val list2 = localUserDao.getUserInfos(0, idInSql)
                list.addAll(list2 as ArrayList<UserInfo>)
                startIndex += 10
            }
            for (userInfo in list) {
                if (userInfo.nickname.contains(keyword, ignoreCase = true)) {
                    // Attaches the user to the one-to-one entry with the same id, and only when
                    // the nickname matches the keyword.
                    searchInfoList.firstOrNull {
                        it.conversationId == userInfo.hx_username && it.chatType == EMConversationType.Chat
                    }?.userInfo = userInfo
                }
            }
            // Keeps only entries whose attached nickname contains the keyword case-insensitively,
            // so matched groups and matched one-to-one chats remain.
            searchInfoList.filter {  it.userInfo?.nickname?.contains(keyword, ignoreCase = true) == true }.toMutableList()
        }
    }

    /**
     * 搜索联系人跟单人聊天
     *
     */
    fun searchContactorAndMsgByKeyword(keyword: String) {
        if (this.keyword == keyword) {
            return
        }
        this.keyword = keyword

        // Clearing the keyword publishes an empty SearchResult at once and starts no background
        // work.
        if (keyword.isEmpty()) {
            searchResult.value = SearchResult()
            return
        }
        // Captured because `this` inside the coroutine block is the coroutine scope, which is
        // passed to withMain instead.
        val viewModel = this

        viewModelScope.launch(Dispatchers.Default) {
            val contacts = searchConversations(keyword)
            val searchMessages = if (keyword.isNotEmpty()) {
                val localUserDao = UserDatabase.getInstance().userDao()
                val scope = EMMessageSearchScope.CONTENT

                // Searches message contents across all conversations, fetching at most 400
                // messages.
                val messages = EMClient.getInstance().chatManager().searchMsgFromDB(keyword,
                        -1, 400, null, EMSearchDirection.UP, scope)


                val searchMessages = arrayListOf<SearchMessage>()

                //根据时间排序
                if (messages.size>1){
                    // Ordering comes from MessageTimeComparator, so the first message seen for
                    // each conversation below fixes that group's lastMsgTime.
                    messages.sortWith(MessageTimeComparator())
                }

                // 查询对应的 hxId
                val hxIds = messages.filter { it.body is EMTextMessageBody }.map { it.conversationId()
                }.toList()

                // 查询大小
                val list = arrayListOf<UserInfo>()
                // Ids come from every text message, so a conversation with many hits repeats its
                // id across batches; the map below keeps one user per id.
                var startIndex = 0
                while (startIndex < hxIds.size) {
                    val endIndex = minOf(startIndex + 10, hxIds.size)
                    val idInSql = hxIds.subList(startIndex, endIndex)
                    val list2 = localUserDao.getUserInfos(0, idInSql)
                    list.addAll(list2 as ArrayList<UserInfo>)
                    startIndex += 10
                }

                // associateBy keeps the last user returned for a given hx_username.
                val hxToUserInfo = list.associateBy { it.hx_username }

                val textMessages = messages.filter { it.body is EMTextMessageBody }

                // Groups text messages by chat type plus conversation id. The first message of a
                // group creates its SearchMessage, taking user info from the database, else from
                // VirtualUserInfoCache. Later messages are only appended.
                textMessages.forEach { message ->
                    val searchMessage = searchMessages.firstOrNull {
                        it.chatType == message.chatType &&
                                it.conversationId == message.conversationId()
                    } ?: SearchMessage(message.chatType,
                            conversationId = message.conversationId(),
                            lastMsgTime = message.msgTime).also {
                        it.userInfo = hxToUserInfo[message.conversationId()] ?: VirtualUserInfoCache.getCachedUserInfo(message.conversationId())
                        searchMessages.add(it)
                    }
                    searchMessage.messages.add(message)
                }

                searchMessages
            } else {
                arrayListOf<SearchMessage>()
            }

            withMain({
                // Results are posted only while viewModel.keyword still equals the keyword
                // they were searched for.
                if (viewModel.keyword == keyword) {
                    searchResult.value = SearchResult(contacts, searchMessages, true, keyword)
                }
            }, this)
        }
    }

    ///搜索会话
    fun searchContactorByKeyword(keyword: String) {
        // Same keyword rules as the combined search, but publishes conversations only, with an
        // empty message list.
        if (this.keyword == keyword) {
            return
        }
        this.keyword = keyword

        if (keyword.isEmpty()) {
            searchResult.value = SearchResult()
            return
        }
        val viewModel = this
        viewModelScope.launch(Dispatchers.Default) {
            val contacts = searchConversations(keyword)
            withMain({
                if (viewModel.keyword == keyword) {
                    searchResult.value = SearchResult(contacts, emptyList(), true, keyword)
                }
            }, this)
        }
    }


    /**
     * 搜索会话中的消息
     */
    fun searchMessageFromConversationByKeyword(searchMessageResult: SearchMessageResult?, keyword: String) {
        // A missing result or conversation id publishes a null result with the flag true, the same
        // as a conversation the SDK cannot find.
        val conversationId = searchMessageResult?.searchMessage?.conversationId ?: ""
        if (conversationId.isEmpty()) {
            messageResult.value = SearchMessageResult(null, true, keyword)
            return
        }
        // An empty keyword publishes a null result with the flag false.
        if (keyword.isEmpty()) {
            messageResult.value = SearchMessageResult(null, false, keyword)
            return
        }
        val conversation = EMClient.getInstance().chatManager().getConversation(conversationId)

        if (conversation == null) {
            messageResult.value = SearchMessageResult(null, true, keyword)
            return
        }

        // Unlike the keyword-wide searches, this neither records nor checks the keyword field, so
        // a slower earlier search can overwrite a later result.
        viewModelScope.launch(Dispatchers.Default) {
            val scope = EMMessageSearchScope.CONTENT

            val messages = conversation.searchMsgFromDB(keyword,
                    -1, 400, null, EMSearchDirection.UP, scope)
            val userInfo = searchMessageResult?.searchMessage?.userInfo
            val chatType = searchMessageResult?.searchMessage?.chatType
                    ?: EMMessage.ChatType.Chat
            // Reuses the user info and chat type of the result passed in, defaulting to a
            // one-to-one chat.
            val searchMessage = SearchMessage(chatType, userInfo, conversationId)

            //根据时间排序
            if (messages.size>1){
                // Negating msgTime sorts newest first; for example times 100, 300, 200 become 300,
                // 200, 100.
                messages.sortWith(compareBy { -it.msgTime })
            }

            // Only text-body messages are kept, as in the keyword-wide search.
            val filterMessages = messages.filter { it.body is EMTextMessageBody }

            filterMessages.forEach() {
                searchMessage.messages.add(it)
            }

            withMain({
                messageResult.value = SearchMessageResult(searchMessage, true, keyword)
            }, this)
        }
    }

    // 查询用户
    fun searchUserFromRemote(keyword: String?, block: ((Boolean) -> Unit)?) {
        // A null or empty keyword publishes an empty result and reports false to the callback
        // without a request.
        if (keyword.isNullOrEmpty()) {
            userResult.value = SearchUserResult(emptyList(), "")
            block?.invoke(false)
            return
        }
        // The callback receives whether any users came back; an error only shows its message as a
        // toast, and userResult is not updated.
        requestWithResult(block = {
            userService.searchUsers(mapOf("nickname" to keyword))
        }, resultBlock = {
            userResult.value = SearchUserResult(it, keyword)
            block?.invoke(it.isNotEmpty())
        }, onError = {
            it.message?.let(::showToast)
        })
    }
}

/*
 * Gathers the chat client's local conversations, orders them as pinned, new VIP and the rest, maps
 * each to cached user info and posts that list to model.virtualListState. When some user info is
 * missing and forceRefresh is false, it starts loads for the missing ids. One caller per
 * CountDownLatch in model.latch waits for those loads, then runs a new loader with forceRefresh
 * true, which reads the caches again and posts without requesting more.
 */
package bp

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.viewmodels.SharePartyRoomModel
import app.valrovo.VirtualUserInfoCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.executor.AppExecutors
import app.chat2.UserInfoProvider
import app.net.withMain
import java.util.concurrent.CountDownLatch
import kotlin.math.max

class ChatConversationsLoader(private val scope: CoroutineScope,
                               private val model: SharePartyRoomModel,
                               private val forceRefresh: Boolean) {
    suspend fun invoke() {
        val allConversations = EMClient.getInstance().chatManager().allConversations
        // With no conversations, an empty finished list is posted at once.
        if (allConversations.isEmpty()) {
            withMain({
                // When virtualListState holds null, the ?. chain leaves it null; otherwise a
                // changed copy replaces the old value.
                model.virtualListState.value = model.virtualListState.value?.copy()?.apply {
                    this.loadingState = 0
                    this.items = emptyList()
                    this.nextPage = 0
                    this.hasNext = false
                }
            }, scope)
        }
        val conversations = mutableListOf<EaseConversationInfo>()
        val userInfos = mutableListOf<UserInfo>()
        val requestIds = mutableListOf<String>()
        val virtualRequestIds = mutableListOf<String>()
        for (item in allConversations.values){
            // Conversations with no messages, or with the id "em_system", are skipped; so is one
            // with no last message, since the add is inside the let.
            if (item.allMessages.size != 0  && !TextUtils.equals(item.conversationId(), "em_system")) {
                val easConversationInfo = EaseConversationInfo()
                easConversationInfo.info = item
                val extField = item.extField
                item.lastMessage?.let {
                    // A timestamp in extField marks a pinned conversation, sorted by the later of
                    // that value and the last message time: 5000 and 7000 give 7000.
                    if (EaseCommonUtils.isTimestamp(extField)) {
                        easConversationInfo.isTop = true
                        easConversationInfo.timestamp = max(extField.toLong().toDouble(), it.msgTime.toDouble()).toLong()
                    } else if (!TextUtils.isEmpty(extField) && extField == "vip") {
                        easConversationInfo.isVip = true
                        easConversationInfo.isNew = true
                        easConversationInfo.timestamp = it.msgTime
                    } else {
                        easConversationInfo.timestamp = it.msgTime
                    }
                    conversations.add(easConversationInfo)
                }
            }
        }
        val normalVipList = mutableListOf<EaseConversationInfo>()
        val newVipList = mutableListOf<EaseConversationInfo>()
        val topList = mutableListOf<EaseConversationInfo>()
        for (info in conversations) {
            if (info.isTop) {
                topList.add(info)
            } else if (info.isNew && info.isVip) {
                newVipList.add(info)
            } else {
                normalVipList.add(info)
            }
        }
        model.sortMembers(topList)
        model.sortMembers(newVipList)
        model.sortMembers(normalVipList)
        // Inserting at index 0 twice puts pinned first, then new VIP, then the rest: [A], [B] and
        // [C] give [A, B, C].
        normalVipList.addAll(0, newVipList)
        normalVipList.addAll(0, topList)
        for (item in normalVipList){
            // Group conversations are looked up as virtual users and others through
            // UserInfoProvider; a miss queues the id, and a hit is tagged with is_virtual.
            if(item.info is EMConversation){
                if((item.info as EMConversation).isGroup){
                    val virtualUserInfo = VirtualUserInfoCache.getCachedUserInfo((item.info as EMConversation).conversationId())
                    if (virtualUserInfo == null) {
                        virtualRequestIds.add((item.info as EMConversation).conversationId())
                    } else {
                        virtualUserInfo.is_virtual = true
                        userInfos.add(virtualUserInfo)
                    }
                }else{
                    val userInfo = UserInfoProvider.getUserInfo((item.info as EMConversation).conversationId())
                    if (userInfo == null) {
                        requestIds.add((item.info as EMConversation).conversationId())
                    } else {
                        userInfo.is_virtual = false
                        userInfos.add(userInfo)
                    }
                }
            }
        }
        // On the forced pass, ids still missing are left out of items.
        if ((!virtualRequestIds.isEmpty() || !requestIds.isEmpty()) && !forceRefresh) {
            var isOwner = false
            // 创建CountDownLatch等待用户请求响应
            if (model.latch == null) {
                synchronized(model) {
                    if (model.latch == null) {
                        val size = if (virtualRequestIds.isNotEmpty() && requestIds.isNotEmpty()){
                            2 //请求两边 普通和虚拟用户
                        } else{
                            1
                        }
                        model.latch = CountDownLatch(size)
                        isOwner = true
                    }
                }
            }
            // Every loader with missing ids starts its loads and counts down the shared latch; the
            // loaded map is unused.
            if (requestIds.isNotEmpty()) {
                UserInfoProvider.loadUserInfos(ArrayList<String?>(requestIds), object : UserInfoProvider.UserInfoLoadCallback{
                    override fun onUserInfosLoaded(map: Map<String, UserInfo>?) {
                        AppExecutors.runOnMain {
                            model.latch?.countDown()
                        }
               }})
            }

            if (virtualRequestIds.isNotEmpty()) {
                VirtualUserInfoCache.loadUserInfos(virtualRequestIds, {
                    model.latch?.countDown()
                })
            }

            // Only the owner blocks on await, clears the latch for later calls and relaunches on
            // IO; other callers return without posting.
            if (isOwner){
                model.latch?.await()
                isOwner = false
                model.latch = null
                model.viewModelScope.launch(Dispatchers.IO){
                    ChatConversationsLoader(this, model, true).invoke()
                }
            }
        } else {
            withMain({
                model.virtualListState.value = model.virtualListState.value?.copy()?.apply {
                    this.loadingState = 0
                    this.items = userInfos
                    this.nextPage = 0
                    this.hasNext = false
                }
            }, scope)
        }
    }
}

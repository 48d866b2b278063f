package com.zenretix.nearby.app.im

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import analyse.EventBuilder
import app.ads.RewardAdController
import app.ads.RewardAdManager
import app.chat.conversation.MessageEventListener
import app.chat2.BackPressClickListener
import app.chat2.CallRewardVisibilityHandler
import app.chat2.ChatPrimaryClickListener
import app.chat2.ChatSecondaryClickListener
import app.chat2.ChatStartClickListener
import app.chat2.ChatSwipeBackListener
import app.chat2.UpdateUserViewsAction
import app.chat2.VoiceCallClickListener
import app.chat2.VoiceCallSender
import app.chat2.refreshInfoCoroutine
import app.chat2.updateUserInfoCoroutine
import app.di.AppState
import app.files.JsonUtils
import chat.ChatFragment
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.viewmodels.ChatModel
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.compat.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The one-to-one (chatType 1) or virtual-user (chatType 2) chat screen: a title bar with the peer,
 * the call and report buttons, and ChatFragment below it.
 */
class ChatActivity : Hilt_ChatActivity(), MessageEventListener {

    companion object {
        /** The last messages of the open chat, handed to the report page. */
        @JvmField
        val shareResults = ArrayList<MessageContent>()

        val historyMessages: ArrayList<MessageContent> get() = shareResults

        @JvmStatic
        fun start(offerId: String, chatType: Int, userInfo: UserInfo?, fromSource: String?) {
            openChat(offerId, chatType, userInfo, fromSource)
        }

        @JvmStatic
        fun jumpToChat(conversationId: String, chatType: Int, userInfo: UserInfo?, fromSource: String?) {
            openChat(conversationId, chatType, userInfo, fromSource)
        }

        /**
         * Opens the chat with conversationId from the top activity (or as a new task). idx is the
         * row the chat was opened from, historyMsgId a message to scroll to.
         */
        @JvmStatic
        @JvmOverloads
        fun openChat(
            conversationId: String,
            chatType: Int,
            userInfo: UserInfo?,
            fromSource: String?,
            idx: Int = -1,
            historyMsgId: String? = null
        ) {
            val context: Context = AppState.getCurrentBaseActivity() ?: NimiApp.context
            val intent = Intent(context, ChatActivity::class.java)
                .putExtra("conversationId", conversationId)
                .putExtra("chatType", chatType)
                .putExtra("fromSource", fromSource)
                .putExtra("idx", idx)
            if (userInfo != null) {
                intent.putExtra("userInfo", userInfo)
                intent.putExtra("userInfoJson", JsonUtils.toJson(userInfo))
            }
            if (historyMsgId != null) intent.putExtra("history_msg_id", historyMsgId)
            if (context !is BaseActivity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ChatActivityBinding
    private val model: ChatModel by viewModels()

    var userInfo: UserInfo? = null
    var conversationId: String? = null
    var source: String? = null
    var itemIndex: Int? = null
    var sentMessageCount = 0
    var unreadCount = 0
    var lastActiveTime = ""
    var enterEventReported = false

    val conversation: EMConversation?
        get() = conversationId?.let { EMClient.getInstance().chatManager().getConversation(it) }

    val groupId: String get() = conversationId ?: ""

    /** After a reward ad for a call, the call starts whatever the ad's result. */
    val rewardAdListener = object : RewardAdManager.RewardAdListener {
        override fun onAdLoaded2(adUnitId: String) {}

        override fun onAdShown(adUnitId: String) {}

        override fun onAdResult(code: Int) {
            RewardAdController.removeAdListener(this, true)
            userInfo?.let { model.startVoiceCall(it.user_id.toString(), model.group, true) }
        }
    }

    /** After a reward ad of a message row, the list shows the messages' new state. */
    fun onRewardAdFinished() { chatFragment().chatLayout?.loadDefaultData() }

    fun chatModel(): ChatModel = model

    fun getChatBinding(): ChatActivityBinding = binding

    fun chatFragment(): ChatFragment = supportFragmentManager.findFragmentById(R.id.chat_fragment_container) as ChatFragment

    fun eventBuilder(): EventBuilder = EventBuilder(if (model.group) "message" else "im")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        conversationId = intent.getStringExtra("conversationId")
        source = intent.getStringExtra("fromSource")
        itemIndex = intent.getIntExtra("idx", -1)
        userInfo = intent.getSerializableExtra("userInfo") as? UserInfo
            ?: intent.getStringExtra("userInfoJson")?.let { JsonUtils.gson.fromJson(it, UserInfo::class.java) }

        swipeBackHelper?.swipeBackLayout?.addSwipeListener(ChatSwipeBackListener(this))
        binding.back.setOnClickListener(BackPressClickListener(this))
        binding.avatarView.setOnClickListener(ChatStartClickListener(this))
        binding.nameText.setOnClickListener(ChatStartClickListener(this))
        binding.onlineTime.setOnClickListener(ChatPrimaryClickListener(this))
        binding.distance.setOnClickListener(ChatSecondaryClickListener(this))
        binding.voiceCall.setOnClickListener(VoiceCallClickListener(this))
        binding.more.setOnClickListener {
            ReportChatFragment.show(this, userInfo?.user_id, conversationId, 1)
        }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.chat_fragment_container, ChatFragment().apply { arguments = intent.extras })
                .commitNow()
        }
        val updateViews = UpdateUserViewsAction(this)
        model.userInfoLiveData.observe(this) { it?.let(updateViews) }
        val sender = VoiceCallSender(this)
        model.voiceCallLiveData.observe(this) { sender(it) }
        val callReward = CallRewardVisibilityHandler(this)
        RewardAdController.voiceCallLiveData.observe(this) { callReward(it == true) }
        fetchUserAndHistory()
    }

    /**
     * Reloads the peer (unread count, last message time, user info) and the history handed to the
     * report page.
     */
    fun fetchUserAndHistory() {
        lifecycleScope.launch(Dispatchers.IO) {
            refreshInfoCoroutine(this, this@ChatActivity)
            HistoryMessagesFetcher(this@ChatActivity)(this)
        }
    }

    /** Saves the peer to the local user cache. */
    suspend fun fetchUserDetail(user: UserInfo) {
        updateUserInfoCoroutine(user, this)
    }

    /** Rows show the peer's name and avatar, so they are bound again once the peer is known. */
    fun onUserInfoChanged() {
        chatFragment().chatLayout?.loadDefaultData()
    }

    fun tryShowReturnAd(isOnBackPressed: Boolean = false, isBlacklist: Boolean = false): Boolean =
        BaseActivity.tryShowReturnAd(this, isOnBackPressed, isBlacklist)

    /** Leaving the chat: its return ad is tried once, when the page is destroyed (BaseActivity.onDestroy). */
    fun prepareExit() {
    }

    fun onSwipeBackFinished() {
        prepareExit()
    }

    /** A message deleted from the chat is deleted on the server too. */
    override fun onMessageDeleted(message: EMMessage?) {
        message?.let { model.deleteMessage(it) }
    }

    override fun onMessageFailed(message: EMMessage?, status: Int, desc: String) {}

    override fun onMessageResend(message: EMMessage?) {}

    override fun onRefresh() {}

    override fun onMessageRead(message: EMMessage?) {}
}

/*
 * Chat screen fragment that adds this app's rules to the HiltChatFragment base around sending
 * messages, pictures and gifts. Every outgoing message gets the sender profile, a running index
 * and push payload attributes. Sending text or pictures is gated by accost limits, the peer's app
 * version, a reply-count rule and a reward-ad unlock. Peer profile and VIP data arrive through
 * ChatModel LiveData and are cached in chatUserInfo for the gating checks, while
 * RewardAdController singleton state is shared with the ad callbacks and timers. EventBus
 * registration in onCreateView and unregistration in onDestroyView bracket the @Subscribe
 * handlers.
 */
package chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import analyse.EventBuilder
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.modules.chat.EaseInputEditText
import com.hyphenate.easeui.modules.chat.model.EaseChatItemStyleHelper
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.hyphenate.exceptions.HyphenateException
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.im.ImLoginHelper
import com.zenretix.nearby.app.im.hx.core.NimiEaseChatLayout
import com.zenretix.nearby.app.im.viewmodels.ChatModel
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.login.entity.UserInfoAndVersion
import com.zenretix.nearby.party.commercial.gift.Gift
import com.zenretix.nearby.party.commercial.gift.SendHxCustomMessageSuccessRefreshChatDataEvent
import app.net.withMain
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.vip.ui.ChatLimitDialog
import app.chat.conversation.FakeMessageEvent
import app.chat.conversation.MessageBatch
import app.chat.conversation.MessageUserPair
import app.camera.showToast
import app.camera.observe
import app.gift.ui.PartyGiftDialogFragment
import app.gift.GiftPlayQueue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.party.gift.PartyGiftViewModel
import app.ads.RewardAdController
import app.ads.RewardAdManager.RewardAdListener
import app.login2.UserSession
import app.login2.VirtualUserModel
import app.config2.ConfigReader
import app.ntp.TimeUtils
import app.files.DialogUtils
import app.files.AppLog
import app.files.JsonUtils
import java.io.File
import java.lang.reflect.Field
import java.util.NoSuchElementException
import app.chat2.HiltChatFragment
import app.chat2.VipLimitHandler
import app.chat2.GiftInfoHandler

class ChatFragment : HiltChatFragment() {

    /**
     * Count of outgoing messages confirmed in onChatSuccess during this fragment's life; incoming
     * messages never change it.
     */
    var messageIndex = DEFAULT_INDEX
    private var skipHistory = false
    /**
     * Incoming messages for this conversation counted by onReceiveHxMessageEvent; while it is 0,
     * trySendPicture refuses pictures for all but two listed user ids.
     */
    var newMessageCount = 0
    /**
     * Latest peer profile from chatModel.userInfoLiveData. While it is null, checkAccostAllowed
     * lets everything through and the version check in trySendPicture fails for single chats.
     */
    var chatUserInfo : UserInfoAndVersion? = null
    /**
     * Both view models are scoped to the hosting activity, so other fragments in that activity see
     * the same instances.
     */
    val chatModel  : ChatModel by activityViewModels()
    private val giftModel : PartyGiftViewModel by activityViewModels()
    var pendingRequest : ChatLimitDialog? = null


    /**
     * 激励广告监听器：解锁成功后直接打开相册。
     */
    private val adListener: RewardAdListener = object : RewardAdListener {
        override fun onAdLoaded2(instId: String) {}

        // Reports a successful ad play, with flags for whether loading was fast and whether a
        // reward ad was ready.
        override fun onAdShown(instId: String) {
            EventBuilder("advertising").apply {
                putString("action", "play_success")
                putString("ad_type", "video"); putString("scene", "chat_image_ad")
                putBoolean("is_lodading_within_time", RewardAdController.controller.wasLoadedFast)
                putBoolean("is_internal_ads", RewardAdController.isRewardReady())
            }.track()
        }

        // Runs for any result value: it reports the status, unregisters itself, resets the
        // chat-image ad state, restarts the reset timer and then opens the picker.
        override fun onAdResult(result: Int) {
            RewardAdController.apply {
                requestExcitationForStatus(result, "rv_chat_image")
                removeAdListener(this@ChatFragment.adListener, true)
                resetChatImage()
                // The pending reset task is removed before it is posted again, so only one copy is
                // queued.
                mainHandler.removeCallbacks(chatImageResetTask)
                mainHandler.postDelayed(chatImageResetTask, chatImageTimerMs.toLong())
            }
            openPicturePicker()
        }
    }

    /** The gift-play event for this chat's last unplayed received gift. */
    fun postUnplayedGiftEvent(list: List<EMMessage>) = postUnplayedGiftEvent(this, list)

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Posts a gift-play event for the last received gift message that has not played its animation yet.
         */
        @Throws(HyphenateException::class)
        private fun postUnplayedGiftEvent(f: ChatFragment, list: List<EMMessage>) {
            // last with a predicate throws NoSuchElementException when no received gift message is
            // in the list; initView catches it. When several messages match, the last one in list
            // order is chosen.
            val e = list.last { msg ->
                msg.type == EMMessage.Type.CUSTOM &&
                    EaseCommonUtils.getCustomMessageBody(msg).event() == "gift" &&
                    msg.direct() == EMMessage.Direct.RECEIVE
            }
            // The hasPlayedGiftAnim key marks the message as handled, so reopening the chat does
            // not post it again. The key is written before the event is posted.
            if (!EaseCommonUtils.containsKeysInBody(e, "hasPlayedGiftAnim")) {
                val json = e.getStringAttribute("sendUserInfo", null)
                // sendUserInfo is the same attribute key that addMsgAttrsBeforeSend fills on
                // outgoing messages. If it is missing or empty, the posted pair carries a null
                // user.
                val u = if (json.isNullOrEmpty()) null else JsonUtils.gson.fromJson(json, UserInfo::class.java)
                EaseCommonUtils.putMessageCustomBodyParams(e, "hasPlayedGiftAnim", "hasPlayed")
                EventBus.getDefault().post(MessageUserPair(e, u))
            }
            return
        }

    }


    /**
     * In a group chat the sender identity is the virtual user's profile; otherwise it is the
     * session user's profile.
     */
    override fun addMsgAttrsBeforeSend(message: EMMessage?) {
        val info = if (chatModel.isGroupChat()) {
            VirtualUserModel.getUserInfo()
        } else {
            UserSession.userInfo
        }
        message?.setAttribute("sendUserInfo", JsonUtils.toJson(info))
        // Stamped as one more than the confirmed count, because messageIndex only rises after
        // onChatSuccess. The first send in a session gets 1.
        message?.setAttribute("msg_index", messageIndex + 1)
        // Push extension carrying the nickname and a smiley-rendered digest twice, under both the
        // em_ keys and the hx_ keys, plus the avatar URL.
        val pushExt = JSONObject()
        pushExt.put("em_push_name", info.nickname)
        pushExt.put(
            "em_push_content",
            EaseSmileUtils.getSmiledText(NimiApp.context, EaseCommonUtils.getMessageDigest(message, NimiApp.context))
        )
        pushExt.put("hx_push_title", info.nickname)
        pushExt.put("hx_sender_avatar_url", info.avatar_url)
        pushExt.put(
            "hx_push_content",
            EaseSmileUtils.getSmiledText(NimiApp.context, EaseCommonUtils.getMessageDigest(message, NimiApp.context))
        )
        message?.setAttribute("em_apns_ext", pushExt)
    }

    override fun initArguments() {
        super.initArguments()
        // Makes chatType match the conversation id prefix. Example: "loveabc" with chatType 2
        // becomes 1, and "abc" with chatType 1 becomes 2. Only a swap between 1 and 2 happens; any
        // other value is left as is.
        val conversation = conversationId ?: return

        // 1 = single chat, 2 = group chat
        if (conversation.startsWith("love")) {
            if (chatType == 2)
                chatType = 1
        } else {
            if (chatType == 1)
                chatType = 2
        }
    }

    override fun initView() {
        super.initView()
        val btn_send = findViewById<View>(R.id.btn_send)
        val et_sendmessage = findViewById<EaseInputEditText>(R.id.et_sendmessage)
        // 通过反射取出发送按钮原有的点击监听
        var onClickListener: View.OnClickListener? = null
        if (btn_send != null) {
            try {
                // Walks up the class chain to android.view.View, because mListenerInfo is declared
                // on View itself and not on its subclasses.
                var superclass: Class<*>? = btn_send.javaClass
                while (superclass != null && superclass != View::class.java) {
                    superclass = superclass.superclass
                }

                if (superclass != null) {
                    // 获取 ListenerInfo 字段
                    val listenerInfoField: Field = superclass.getDeclaredField("mListenerInfo")
                    listenerInfoField.isAccessible = true
                    // 获取 mOnClickListener 字段
                    val listenerInfo: Any = listenerInfoField.get(btn_send)
                    // getField only finds public fields, so this reads the click listener that was
                    // set before this method replaces it.
                    val clickListenerField: Field = listenerInfo.javaClass.getField("mOnClickListener")
                    onClickListener = clickListenerField.get(listenerInfo) as View.OnClickListener
                }
            } catch (e: java.lang.Exception) {
                // If any reflection step fails, onClickListener stays null and the new click
                // handler only runs the accost check.
                onClickListener = null
            }
        }
        //绑定点击
        btn_send.setOnClickListener { view ->
            val inputText = et_sendmessage?.text?.toString() ?: ""
            // Blank input skips the accost check and goes straight to the original listener.
            // Non-blank input is stopped when accosting is not allowed.
            if (inputText.isNotBlank() && !checkAccostAllowed()) return@setOnClickListener
            onClickListener?.onClick(view)
        }

        findViewById<View>(R.id.picture_btn).setOnClickListener { trySendPicture() }
        // true opens the gift dialog, not the free-gift path.
        findViewById<View>(R.id.reward_btn).setOnClickListener { onSendGift(true) }

        with(chatModel) {
            observe(userInfoLiveData) { chatUserInfo = it }
            observe(userInfoLiveData) { GiftInfoHandler(this@ChatFragment).invoke(it) }
            observe(vipAccostableInfoLiveData) { VipLimitHandler(this@ChatFragment).invoke(it) }
            // Shows a price chosen by the peer's gender. Gender 2 uses gift_price; any other value
            // uses rate_call_price.
            observe(userInfoLiveData) { g -> g?.basic_info?.let { b -> (chatLayout as? NimiEaseChatLayout)?.updateRatePrice(if (2 == b.gender) b.gift_price else b.rate_call_price) } }
            // Registered only when VIP is off at view creation. reward_btn is shown only when the
            // user's reward_ad_chat_image ability is true; a null flag leaves the button as it is.
            if (!UserSession.isVipEnabled()) observe(RewardAdController.chatImageLiveData) { _ -> UserSession.userInfo.user_level_image_ability?.reward_ad_chat_image?.let { flag -> findViewById<View?>(R.id.reward_btn)?.let { it.visibility = if (flag) View.VISIBLE else View.GONE } } }
            // Reloads the message list after a gift has been sent.
            observe(giftModel.sentGift) { chatLayout.loadDefaultData() }
            if (chatLayout is NimiEaseChatLayout && activity is ChatActivity) (chatLayout as NimiEaseChatLayout).setNimiHxActionListener(activity as ChatActivity)
            // These two fixed conversation ids get no input menu.
            when (chatModel.conversationId) {
                "love1zfp14ndkhs0", "love2as74u66pzwh" -> chatLayout.chatInputMenu.visibility = View.GONE
            }
            // Reads the local conversation off the main thread and posts at most one unplayed gift
            // event. NoSuchElementException means no received gift exists, which is ignored.
            lifecycleScope.launch(Dispatchers.IO) {
                val messages = EMClient.getInstance().chatManager().getConversation(conversationId)?.allMessages
                if (!messages.isNullOrEmpty()) {
                    try {
                        postUnplayedGiftEvent(this@ChatFragment, messages)
                    } catch (e: NoSuchElementException) {
                    }
                }
            }
        }

        // Restarts the chat-image reset timer on each view creation. Removing the task before
        // posting keeps only one copy pending.
        RewardAdController.updateChatImageState()
        RewardAdController.mainHandler.removeCallbacks(RewardAdController.chatImageResetTask)
        RewardAdController.mainHandler.postDelayed(RewardAdController.chatImageResetTask, RewardAdController.chatImageTimerMs.toLong())
        // The message-sent timer runs only for non-VIP users, and only when that ad feature is
        // enabled.
        if (!UserSession.isVipEnabled() && RewardAdController.messageSentAdEnabled) {
            RewardAdController.mainHandler.removeCallbacks(RewardAdController.messageSentResetTask)
            RewardAdController.mainHandler.postDelayed(RewardAdController.messageSentResetTask, RewardAdController.messageSentTimerMs.toLong())
        }
    }


    /**
     * Returns true when there is no peer info, no accost info, or accostable is true; a null
     * accostable counts as blocked. When blocked, it shows the server toast if one is present and
     * logs the limit. Example: is_exceeded_hourly_limit true logs "accost_limit_hour"; false or
     * null logs "accost_limit_day".
     */
    fun checkAccostAllowed(): Boolean {
        val cInfo = chatUserInfo ?: return true
        val accostInfo = cInfo.accost_info
        val ma = accostInfo?.toast
        if (null == accostInfo || accostInfo.accostable == true) return true
        val eventName = if (accostInfo.is_exceeded_hourly_limit == true) "accost_limit_hour" else "accost_limit_day"

        ma?.let {
            it.showToast()
        }

        EventBuilder("frequency_control").apply {
            putString("action", eventName)
            putLong(UserSession.userInfo.user_id, "userid")
            putString("country", UserSession.userInfo.country)
            putString("chat_type", if (chatModel.isGroupChat()) "virtual_chat" else "real_chat")
        }.track()
        return false
    }

    /**
     * 发送图片：先通过频率限制与版本检查，再触发激励广告 / 直开相册。
     */
    fun trySendPicture() {
        // The first gate is the reply rule: no picture until the peer has sent at least one
        // message in this session.
        if (newMessageCount < 1) {
            val userId = UserSession.userInfo.user_id.toString()
            val whitelist = listOf("100000000000000001", "100000000000000002")
            if (userId !in whitelist) {
                NimiApp.context.getString(R.string.please_wait_for_the_reply_before_you_send_pictures).showToast()
                return
            }
        }

        // Group chats always pass. A single chat needs a peer app_version with at least three
        // dot-separated parts and a version of 1.1 or higher. Examples: "1.0.9" fails on minor 0,
        // "2.0" fails with only two parts, "1.1.0" passes, "3.2.1" passes, and a non-numeric major
        // fails.
        val versionOk = chatModel.isGroupChat() || run {
            val appVersion = chatUserInfo?.other_info?.app_version?.split(".") ?: return@run false
            if (appVersion.size < 3) return@run false
            val major = appVersion[0].toIntOrNull()
            when {
                major != null && major > 1 -> true
                major == 1 -> appVersion[1].toIntOrNull()?.let { it >= 1 } ?: false
                else -> false
            }
        }
        if (!versionOk) {
            NimiApp.context.getString(R.string.the_other_party_s_version_is_too_low).showToast()
            return
        }

        // The accost check runs only after the version check has passed.
        if (!checkAccostAllowed()) return

        val ad = RewardAdController
        // Unless chatImageLiveData is true, the picture is free. The first click time is recorded
        // when the count is 0 or no time is stored, the click count rises, the state is recomputed
        // and the picker opens directly.
        if (ad.chatImageLiveData.value != true) {
            if (ad.chatImageClickCount == 0 || ad.chatImageLastShown == 0L) ad.chatImageLastShown = TimeUtils.now()
            ad.chatImageClickCount++
            ad.updateChatImageState()
            openPicturePicker()
            return
        }

        // The listener is added before the ad is shown so onAdResult can reach it; onAdResult
        // removes the listener again.
        ad.addAdListener(adListener, true)
        ad.showRewardAd("rv_chat_image", "picture_video")
    }

    /**
     * 打开 PictureSelector 相册，最多选 3 张；选中后生成 FileProvider Uri 交给 chatLayout 发图片消息。
     */
    fun openPicturePicker() {
        // Hilt wraps the fragment context in FragmentContextWrapper, so its base context is passed
        // to PictureSelector instead.
        val ctx = if (context is ViewComponentManager.FragmentContextWrapper) {
            (context as ViewComponentManager.FragmentContextWrapper).baseContext
        } else {
            context
        }

        PictureSelector.create(ctx)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(3)
            .isPreviewImage(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // An empty selection is ignored.
                    if (result.size <= 0) return

                    try {
                        for (item in result) {
                            val path = item.realPath

                            val file = File(path)
                            // The authority must match a FileProvider declared with packageName +
                            // ".fileProvider"; FileProvider throws for an unknown authority.
                            val uri = FileProvider.getUriForFile(
                                requireContext(),
                                requireContext().applicationContext.packageName + ".fileProvider",
                                file
                            )
                            // Each picked image is sent as its own message and logged with its own
                            // analytics event.
                            chatLayout.sendImageMessage(uri)

                            EventBuilder(when (chatModel.isGroupChat()) {
                                true -> "message"
                                else -> "im"
                            }).apply { putString("action", "send_im_message")
                                putString("hx_username", chatUserInfo?.basic_info?.hx_username)
                                putString("criteria", if (chatModel.isGroupChat()) { chatUserInfo?.basic_info?.criteriaVirtual } else chatUserInfo?.basic_info?.criteria)
                                putString("type", "picture") }.track()
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onCancel() {
                    // no-op
                }
            })
    }


    override fun onChatError(code: Int, errorMsg: String?) {
        val message :String? = when(code){
            210 -> {
                "You have been blocked by this user"
            }
            508 -> {
                "The system has detected a violation of your account. If you are warned several times, your account will be suspended."
            }
            // Bit 0 of block_status tells who blocked whom. Example: 3 has bit 0 set, so "blocked
            // by you"; 2 has bit 0 clear, so "blocked by the user"; a missing value counts as 0.
            607 -> {
                val blockStatus = chatModel.userInfoLiveData.value?.basic_info?.block_status ?: 0
                val text = if ((blockStatus and 1) == 1) {
                    "The user has been blocked by you"
                } else {
                    "You were blocked by the user"
                }
                text
            }
            else -> errorMsg
        }
        message?.let {
            it.showToast()
        }

       // Every error code is logged with the current login state.
       AppLog.logMessage(
               "ChatFragment",
               "onChatError，hx login status:${EMClient.getInstance().isLoggedIn()}，code:$code, message:${errorMsg ?: ""}"
           )
        // A login is started again after every error, whatever the code.
        ImLoginHelper.loginHxUser()

    }

    /**
     * Ignores incoming messages. For each outgoing message it raises messageIndex and the host's
     * sentMessageCount, may clear the input allowance, and logs the send.
     */
    override fun onChatSuccess(message: EMMessage?) {
        super.onChatSuccess(message)
        message ?: return

        if (message.direct() == EMMessage.Direct.RECEIVE){
             return
        }

        messageIndex++

        if (!skipHistory) {
           (activity as? ChatActivity)?.userInfo?.let { user ->
                chatModel.clearInputAllowIfNot(user.user_id, message.chatType == EMMessage.ChatType.GroupChat,)
            }


        }

        var criteriaVirtual = ""
        if (activity is ChatActivity) {

            (activity as ChatActivity).sentMessageCount++
            criteriaVirtual = if(chatModel.isGroupChat()){
                (activity as ChatActivity).userInfo?.criteriaVirtual
            }else{
                (activity as ChatActivity).userInfo?.criteria
            }?.toString() ?: ""
        } else {
            // Marks the criteria as "offline" when the host is not a ChatActivity.
            criteriaVirtual = "offline"
        }

        // The message's own chat type decides hx_username and group_id, while
        // chatModel.isGroupChat() picks the event name. In a group the peer's hx_username comes
        // from the activity; otherwise the conversation id is used.
        val isGroupChat = message.chatType == EMMessage.ChatType.GroupChat

        EventBuilder(when(chatModel.isGroupChat()){
            true -> "message"
            else -> "im"
        }).apply { putString("action", "sent_im_message")
            val hx: String? = if (isGroupChat) {
                (activity as? ChatActivity)?.userInfo?.hx_username
            } else {
                message.conversationId()
            }
            putString("hx_username", hx)

            putString("message_id", message.msgId)

            putString("criteria", criteriaVirtual)
            putString("type", if(message.type == EMMessage.Type.IMAGE) "picture" else "text")

            if(isGroupChat) putString("group_id", message.conversationId())
        }.track()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registers with EventBus here; onDestroyView unregisters, so the subscribers only run
        // while the view exists.
        EventBus.getDefault().register(this)
        var view = super.onCreateView(inflater, group, savedInstanceState)
        val chatSetStyle = EaseChatItemStyleHelper.getInstance().style
        // Turns off avatars and nicknames on the shared item style returned by getInstance.
        chatSetStyle.showAvatar = false
        chatSetStyle.showNickname = false
        return view
    }

    /**
     * Unregisters from EventBus and resets the global gift queue so animations stop. It also
     * detaches the activity listener and empties the ad unit id sets in RewardAdController.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        GiftPlayQueue.playing = false
        GiftPlayQueue.pending.clear()
        if (chatLayout is NimiEaseChatLayout)
            (chatLayout as NimiEaseChatLayout).setNimiHxActionListener(null)

        RewardAdController.apply {
            pendingUnitIds.clear()
            readyUnitIds.clear()
        }
    }

    /**
     * Runs on the posting thread. It counts only messages whose conversation id equals this
     * chat's, and that count unlocks trySendPicture.
     */
    @Subscribe
    fun onReceiveHxMessageEvent(e: MessageBatch) {
        val messages = e.messages
        if (!messages.isNullOrEmpty()) {
            for (msg in messages) {
                if (msg.conversationId() == conversationId) {
                    newMessageCount++
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshLatestMessage(e: FakeMessageEvent) {
        // Tells the adapter the newest item changed so it can be redrawn.
        val size = chatLayout.chatMessageListLayout.messageAdapter.itemCount
        chatLayout.chatMessageListLayout.messageAdapter.notifyItemChanged(size - 1)
    }

    override fun onResume() {
        super.onResume()
        val fromBundle = arguments?.getString("history_msg_id")
        if(!fromBundle.isNullOrEmpty()){
            // The argument is removed so that a later resume does not scroll again.
            arguments?.remove("history_msg_id")
            lifecycleScope.launch(Dispatchers.IO) {
                // Waits 400 ms off the main thread before the scroll runs on main.
                delay(400)
                chatLayout.chatMessageListLayout.messageAdapter?:return@launch
                withMain({
                    val adapter = chatLayout.chatMessageListLayout.messageAdapter
                    val recyclerView = chatLayout.chatMessageListLayout.rvList
                    val msgId = fromBundle
                    val list = adapter.data
                    if (list.isNullOrEmpty()) return@withMain
                    try {
                        var position = -1
                        // The whole list is scanned without stopping, so if an id appears twice
                        // the last position wins; -1 means no match and nothing scrolls.
                        list.forEachIndexed { index, item ->
                            if (item.msgId == msgId) {
                                position = index
                            }
                        }
                        if (position >= 0) {
                            val finalPosition = position
                            recyclerView.scrollToPosition(position)
                            recyclerView.post(Runnable {
                                val viewHolder =
                                    recyclerView.findViewHolderForLayoutPosition(finalPosition)
                                if (viewHolder == null) return@Runnable
                            })
                        }
                    } catch (e: Exception) {
                        AppLog.logMessage(
                            "OnFindMessageListener.findMessage",
                            "findMessage error,msg:$e"
                        )
                    }
                }, this)

            }
        }


        // Behind a remote config flag: when the chat is opened from nearby_user_detail with a user
        // JSON, the detail is reloaded for a positive user_id.
        if (ConfigReader.getBoolean("ab_settings.asr.enableNIMIVIP", false)) {
            val fromSource = arguments?.getString("fromSource")

            fromSource?:return
            val string = arguments?.getString("userInfoJson")
            if (fromSource == "nearby_user_detail" && !string.isNullOrEmpty()) {
                val user_detail = JsonUtils.gson.fromJson(string, UserInfo::class.java)
                if (user_detail.user_id > 0L) {
                    chatModel.loadUserDetail(user_detail.user_id)
                }
            }
        }
    }

    override fun onSendGift(heart: Boolean) {

        val user_info = chatUserInfo?.basic_info

        user_info?.let {
            // Sets is_virtual on the cached basic_info object itself, which is the same object
            // passed to the dialog or the receiver list.
            user_info.is_virtual = chatModel.isGroupChat()
        }
        // heart opens the gift dialog aimed at the peer. Otherwise a free gift is sent directly.
        if (heart){
            val context = requireContext()
            val giftDialog = PartyGiftDialogFragment()
            giftDialog.arguments = bundleOf("target" to user_info, "source" to "chat_page")
            DialogUtils.showDialog(context, giftDialog)
        }else{
            // The receiver list is set only when basic_info exists; otherwise the previous value
            // stays.
            user_info?.let{  giftModel.receivedUsers.value = listOf(it)}

            val freeGiftInfo = chatUserInfo?.free_gift_info
            // A free gift is built from free_gift_info with price 0 and empty fields where data is
            // missing. It is assigned only when a selected-gift holder already exists.
            giftModel.selectedState.value?.selectedGift?.let { selectedGift ->
                selectedGift.value = Gift(
                    unique_key = freeGiftInfo?.resource_key ?: "",
                    image_url = freeGiftInfo?.img_uri ?: "",
                    animation_url = freeGiftInfo?.animation_uri ?: "",
                    price = 0,
                    source = "chat_page",
                    is_free = true
                )
            }
            giftModel.sendGift(requireContext())
        }
    }

    @Subscribe
    fun onSendHxCustomMessageSuccessRefreshChatDetailEvent(e: SendHxCustomMessageSuccessRefreshChatDataEvent) {
        // Reloads the message list after a custom message has been sent.
        chatLayout.loadDefaultData()
    }

}

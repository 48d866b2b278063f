/*
 * Turns Hyphenate IM callbacks into app-side effects. For ordinary messages, it caches each
 * sender's profile in the local user database, raises one alert per message id, logs analytics and
 * posts the whole batch to EventBus. The alert is an in-app dialog in the foreground or a system
 * notification in the background. Command messages are dispatched by their action string into call
 * signalling, ad rewards, bans, avatar review, cache refresh and order delivery. Recalled messages
 * get a locally saved notice. All shared state lives in singletons such as UserSession, AppState,
 * CallState, NimiFcmService.processedMessageIds and UserInfoProvider.loadedHxUsernames.
 */
package wk

import android.content.Intent
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.hyphenate.exceptions.HyphenateException
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.im.store.NimiLocalUser
import com.zenretix.nearby.app.im.store.UserDatabase
import com.zenretix.nearby.app.im.voicecall.VoiceBeCalledActivity
import com.zenretix.nearby.app.im.voicecall.VoiceCallActivity
import com.zenretix.nearby.app.login.entity.BlockAccountInfo
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.core.fcm.NimiFcmService
import com.zenretix.nearby.party.entity.RewardInfo
import com.zenretix.nearby.party.entity.VoiceBeCalledBean
import app.di.AppState
import app.di.TrackingState
import app.ads2.RewardAdManager
import app.files.AppLog
import app.files.DateFormats
import app.files.JsonUtils
import analyse.EventBuilder
import app.voicecall.CallState
import app.voicecall.VoiceCallStarter
import app.config2.ConfigModel
import app.config2.ConfigReader
import app.login2.UserSession
import app.login2.VirtualUserModel
import app.executor.AppExecutors
import app.camera.ImageUrlKt
import app.ntp.TimeUtils
import app.route.RouteUri
import app.chat2.UserInfoProvider
import app.chat2.UserInfoDialog
import app.chat.conversation.IntentImageTarget
import app.chat.conversation.MessageBatch
import app.chat.conversation.MessageHolder
import app.chat.conversation.RechargeResultEvent
import app.chat.conversation.MessageUserPair
import app.chat.conversation.RewardHolder
import org.greenrobot.eventbus.EventBus
import app.bootstrap.NotificationHelper
import java.util.Date

/**
 * Holds no fields of its own, so every decision below depends on the shared singletons at the
 * moment each callback runs.
 */
class ChatMessageListener : EMMessageListener {

    override fun onMessageReceived(messages: List<EMMessage>) {
        AppLog.logDebug(
            "NimiEMMessageListener",
            "onMessageReceived:$messages"
        )
        val userDao = UserDatabase.getInstance().userDao()
        // Sender JSON is parsed here only to decide whether the batch is worth processing. If no
        // message carries a sendUserInfo attribute, the list is empty and the whole per-message
        // block is skipped. The batch still reaches the EventBus post at the end.
        val usernames = messages.map {
            val userInfoJson: String? = it.getStringAttribute("sendUserInfo", null)
            return@map userInfoJson?.let { json ->
                JsonUtils.gson.fromJson(
                    json,
                    UserInfo::class.java
                ).hx_username
            }
        }.filterNotNull()
        if (usernames.isNotEmpty()) {
            messages.forEach {
                // The signed-in user's own messages get no caching, alert, analytics or gift
                // event; they are also filtered out of the final batch post.
                if (it.from == UserSession.userInfo.hx_username) return@forEach
                val userInfoJson: String? = it.getStringAttribute("sendUserInfo", null)
                // A message without sender JSON cannot be cached or displayed, so it gets no alert
                // or analytics here, but it is still included in the final batch post.
                if (userInfoJson.isNullOrEmpty()) return@forEach
                val userInfo = JsonUtils.gson.fromJson(
                    userInfoJson,
                    UserInfo::class.java
                )
                // loadedHxUsernames acts as an in-memory guard, so a sender is written to the
                // database only the first time it is seen while held in that set. A later message
                // from the same sender does not refresh the stored profile.
                if (!UserInfoProvider.loadedHxUsernames.contains(userInfo.hx_username)) {
                // save user
                userDao.insert(NimiLocalUser().apply {
                    id = userInfo.hx_username
                    this.userInfo = userInfo
                    extra = ""
                })
                UserInfoProvider.loadedHxUsernames.add(userInfo.hx_username)
                }

                // 已经处理过的消息不再重复提醒
                if (!NimiFcmService.processedMessageIds.contains(it.msgId) && !RewardAdManager.isLoading) {
                    // The id is recorded before the alert, so a repeat delivery, here or through
                    // NimiFcmService which reads the same set, finds it and stays silent. While
                    // RewardAdManager.isLoading is true, the id is not recorded and no alert is
                    // raised, so a later delivery of the same message can still alert.
                    NimiFcmService.processedMessageIds.add(it.msgId)

                    // 如果自己正在前台
                    if (AppState.isForeground) {
                        val activity = AppState.getCurrentBaseActivity()
                        // The dialog is skipped when there is no tracked activity, when that exact
                        // conversation is already open in ChatActivity, or while a voice call
                        // screen is showing, whether the call is outgoing or incoming.
                        if (activity != null
                            && !(activity is ChatActivity && it.conversationId() == activity.conversationId) // 这里要排除，不是当前会话的
                            && activity !is VoiceCallActivity
                            && activity !is VoiceBeCalledActivity
                        ) {
                            AppExecutors.runOnMain { // 切换到UI线程
                                // The dialog receives both the raw message and the parsed sender,
                                // and is built and shown on the main thread.
                                UserInfoDialog(activity).apply {
                                    message = it
                                    this.userInfo = userInfo
                                }.show()
                            }
                        }
                    } else {
                        // Background path: the intent reopens ChatActivity on this conversation.
                        // The fromSource and message_id extras identify the notification as its
                        // origin, and the sender profile is serialised back to JSON for the chat
                        // screen.
                        val context = NimiApp.appInstance
                        val ib = Intent(context, ChatActivity::class.java)
                        ib.putExtra("conversationId", it.conversationId())
                        ib.putExtra("chatType", it.chatType)
                        ib.putExtra("fromSource", "im_notification")
                        ib.putExtra("message_id", it.msgId)
                        ib.putExtra("userInfoJson", JsonUtils.toJson(userInfo))
                        // A missing nickname falls back to the sender's IM id, so the notification
                        // title is never null.
                        val nickname = userInfo.nickname ?: it.from
                        val digest = EaseCommonUtils.getMessageDigest(it, NimiApp.appInstance)
                        // The digest is the SDK's short text form of the message, with emoji codes
                        // turned into smiley spans before being flattened to a string below.
                        val digestText = EaseSmileUtils.getSmiledText(NimiApp.appInstance, digest)
                        // The remote flag defaults to false, so without config every background
                        // message uses the plain notification in the else branch.
                        if (ConfigReader.getBoolean("ab_settings.asr.im_push_photo", false)) {
                            val avatarUrl = userInfo.avatar_url
                            // Only an empty URL string takes the plain notification. A null URL
                            // still goes through Glide with ImageUrlKt.imageUrl(null). For
                            // example, avatar_url = "" shows a text-only notification, while
                            // avatar_url = null starts an image load.
                            if (avatarUrl == null || avatarUrl.isNotEmpty()) {
                                val application = NimiApp.appInstance
                                // Glide loads asynchronously, so nothing is shown at this point.
                                // The launch intent, title key and text are handed to
                                // IntentImageTarget, which receives the circle-cropped bitmap when
                                // the load completes.
                                Glide.with(application)
                                    .asBitmap()
                                    .load(ImageUrlKt.imageUrl(userInfo.avatar_url))
                                    .transform(CircleCrop())
                                    .into(
                                        IntentImageTarget(
                                            launchIntent = ib,
                                            key = nickname,
                                            text = digestText.toString()
                                        )
                                    )
                            } else {
                                NotificationHelper.showNotification(
                                    context = NimiApp.appInstance,
                                    title = nickname,
                                    text = digestText.toString(),
                                    intent = ib
                                )
                            }
                        } else {
                            NotificationHelper.showNotification(
                                context = NimiApp.appInstance,
                                title = nickname,
                                text = digestText.toString(),
                                intent = ib
                            )
                        }

                        // This push receipt event is sent only on the background path, which is
                        // why scene is fixed to "background".
                        val pushEvent = EventBuilder("push")
                        pushEvent.putString("action", "receive_push")
                        pushEvent.putString("message_id", it.msgId)
                        pushEvent.putString("hx_username", it.conversationId())
                        pushEvent.putString("type", "im_notification")
                        pushEvent.putString("scene", "background")
                        pushEvent.send()
                    }
                }

                // Groups and one-to-one chats are reported differently. In a group, conversationId
                // is the group, so the sender goes in hx_username and the group id in group_id. In
                // a one-to-one chat, the conversation id is the peer and group_id is "". Example:
                // a group message from user A in group G logs category "message", hx_username A,
                // group_id G.
                val isGroup = it.chatType == EMMessage.ChatType.GroupChat
                val category = if (isGroup) "message" else "im"

                val receiveEvent = EventBuilder(category)
                receiveEvent.putString("action", "receive_im_message")
                receiveEvent.putString("hx_username", if (isGroup) it.from else it.conversationId())
                receiveEvent.putString("message_id", it.msgId)
                receiveEvent.putString("group_id", if (isGroup) it.conversationId() else "")
                // Every type other than IMAGE, including voice and custom messages, is reported as
                // "text".
                receiveEvent.putString("type", if (it.type == EMMessage.Type.IMAGE) "picture" else "text")
                receiveEvent.send()

                // Sent for every handled message, foreground or background, even when the alert
                // was suppressed as a duplicate.
                val techEvent = EventBuilder("tech")
                techEvent.putString("action", "im_receive_msg")
                techEvent.putBoolean("in_background", !AppState.isForeground)
                techEvent.putString("provider", "huanxin")
                techEvent.putString("msg_id", it.msgId)
                techEvent.send()

                // 收到gift消息后
                val customMessageBody = EaseCommonUtils.getCustomMessageBody(it)
                // Only CUSTOM messages whose custom event is "gift" are forwarded. MessageUserPair
                // carries the parsed sender along with the message, so subscribers need not parse
                // the attribute again.
                if (it.type == EMMessage.Type.CUSTOM) {
                   if (customMessageBody?.event() == "gift") {
                       EventBus.getDefault().post(MessageUserPair(it, userInfo))
                   }
                }
            }
        }
        // Runs on every call, even when the per-message block was skipped. It posts a new
        // ArrayList of the batch minus the user's own messages.
        EventBus.getDefault().post(MessageBatch(
            ArrayList(messages.filter { it.from != UserSession.userInfo?.hx_username })))
    }



    /**
     * Dispatches on the action of the command body. A body that is not an EMCmdMessageBody yields
     * null and matches no branch, and unknown actions are ignored.
     */
    override fun onCmdMessageReceived(messages: List<EMMessage>?) {
        super.onCmdMessageReceived(messages)
        messages?.forEach {
            when ((it.body as? EMCmdMessageBody)?.action()) {
                //被撤销
                "CancelCall" -> {
                    // Call signals are acted on only when the sender matches the peer of the call
                    // in CallState, so a cancel from anyone else leaves the current call
                    // untouched.
                    if (CallState.currentUserId == it.getStringAttribute("senderId")) {
                        AppExecutors.runOnMain {
                            EventBusCore.post(Event(CALL_RELEASE))
                        }
                    }
                }
                //被邀请方被拒绝了
                "DeclineCall" -> {
                    // Same sender check as CancelCall; the result is the same CALL_RELEASE event,
                    // posted on the main thread.
                    if (CallState.currentUserId == it.getStringAttribute("senderId")) {
                        AppExecutors.runOnMain {
                            EventBusCore.post(Event(CALL_RELEASE))
                        }
                    }
                }
                //被邀请方开始通话
                "JoinCall" -> {
                    // Unlike the release branches, this event carries the command message itself
                    // to its subscribers.
                    if (CallState.currentUserId == it.getStringAttribute("senderId")) {
                        AppExecutors.runOnMain {
                            EventBusCore.post(Event(JOIN_CALL, it))
                        }
                    }
                }
                //被邀请方邀请通话
                "InviteCall" -> {
                    val r = VoiceBeCalledBean()
                    r.endTs = it.getLongAttribute("endTs")
                    // endTs is an absolute time in seconds and live is the seconds left. Example:
                    // endTs 1000 with now 970 gives live 30, so the invite is shown and the
                    // starter below gets (30 + 1) * 1000 = 31000 ms. With now 1000 or later, the
                    // invite is dropped.
                    val live = r.endTs - TimeUtils.nowSeconds()
                    if (live <= 0) {
                        // 已经过期的邀请
                        return@forEach
                    }

                    r.senderHxId = it.getStringAttribute("senderHxId")
                    r.senderUserId = it.getStringAttribute("senderId")
                    r.receiverHxId = it.getStringAttribute("receiverHxId")
                    r.receiverUserId = it.getStringAttribute("receiverId")
                    r.senderInfo = JsonUtils.gson.fromJson(
                        it.getStringAttribute("senderInfo"),
                        UserInfo::class.java)
                    // The sender's user_id is overwritten from the senderId attribute, and a
                    // non-numeric id becomes 0.
                    r.senderInfo.user_id = r.senderUserId.toLongOrNull() ?: 0L
                    r.isVirtual = it.getBooleanAttribute("isVirtual")
                    r.conversationId = it.getStringAttribute("conversationId")
                    r.roomId = it.getStringAttribute("roomId")
                    r.roomOwnerAvatar = it.getStringAttribute("roomOwnerAvatar")
                    r.roomName = it.getStringAttribute("roomName")
                    // The incoming-call screen is opened through the router with the filled bean,
                    // and start(null) passes no context. VoiceCallStarter is then queued on the
                    // main thread with the sender and the remaining time in milliseconds.
                    RouteUri.buildUri("/voice/called")
                        .putExtra("voiceBeCalled", r)
                        .start(null)
                    val senderUserId = r.senderUserId
                    AppExecutors.runOnMain(
                        VoiceCallStarter(senderUserId, (live + 1) * 1000)
                    )
                }

                //激励广告奖励
                "AppLovinRewardAd", "AdmobRewardAd" -> {
                    AppLog.logMessage("NimiEMMessageListener", "onCmdMessageReceived: RewardAd")
                    var bean: RewardInfo? = null
                    try {
                        // Because also assigns only after the whole block finishes, a
                        // HyphenateException from any attribute read leaves bean null rather than
                        // half filled. RewardHolder is still posted, with a null rewardInfo in
                        // that case, so its subscribers see both outcomes.
                        bean = RewardInfo().also { rewardInfo ->
                            rewardInfo.placement = it.getStringAttribute("placement")
                            rewardInfo.coins = it.getIntAttribute("coins")
                            rewardInfo.coin_tier = it.getIntAttribute("coin_tier")
                            rewardInfo.has_transaction = it.getBooleanAttribute("has_transaction")
                            rewardInfo.reward_percentage = it.getIntAttribute("reward_percentage")
                            rewardInfo.is_limit_reached = it.getBooleanAttribute("is_limit_reached")
                        }
                    } catch (e: HyphenateException) {
                        AppLog.logMessage("NimiEMMessageListener", e.message ?: "")
                    }
                    EventBus.getDefault().post(RewardHolder().also {
                        it.rewardInfo = bean
                    })
                }

                //封禁用户
                "ba" -> {
                    // msg uses a default-null read, so a missing message is not an error. The ban
                    // fields below use throwing reads inside try, so any missing field leaves info
                    // null.
                    var msg: String? = it.getStringAttribute("msg", null)
                    var info: BlockAccountInfo? = null
                    try {
                        info = BlockAccountInfo().apply {
                            ban_reason = it.getStringAttribute("ban_reason")
                            ban_id = it.getStringAttribute("ban_id")
                            unban_ts = it.getLongAttribute("unban_ts")
                        }
                    } catch (e: HyphenateException) {
                        AppLog.logMessage("NimiEMMessageListener", e.message ?: "")
                    }
                    // Only an "underage" ban reason is stored in UserSession.blockInfo. Every
                    // other ban, or a failed parse, only raises the error below.
                    if (info?.ban_reason == "underage") {
                        UserSession.blockInfo = info
                    }
                    // An absent or empty msg is replaced with a fixed English text before it is
                    // posted.
                    if (msg.isNullOrEmpty()) {
                        msg = "This account has been banned"
                    }
                    UserSession.postError(999, msg)
                }

                //禁止登录设备
                "bd" -> {
                    // A device ban has no structured info, only the optional message with its own
                    // fixed fallback text.
                    var msg: String? = it.getStringAttribute("msg", null)
                    if (msg.isNullOrEmpty()) {
                        msg = "This device has been banned"
                    }
                    UserSession.postError(999, msg)
                }

                //头像审核失败拉
                "avatar_rejection" -> {
                    // A missing time defaults to now and always passes. Otherwise, rejections
                    // older than 180 seconds are ignored. Example: with now 10000, a time of 9800
                    // is below 9820 and is dropped, while 9850 is applied.
                    if (it.getLongAttribute("time", TimeUtils.nowSeconds()) < TimeUtils.nowSeconds() - 60 * 3) {
                        return@forEach
                    }
                    val reason = it.getIntAttribute("reject_reason")
                    // The session user is replaced by a copy with review status 2 and the
                    // rejection reason code. All other profile fields are kept.
                    UserSession.updateUserInfo(
                        UserSession.userInfo.copy(avatar_review_status = 2, avatar_reject_reason = reason)
                    )
                }

                //清除CP缓存
                "clear_cp_cache" -> {
                    VirtualUserModel.fetchValroVo()
                }

                //一次性订单发货
                "DeliverOneTimeOrder" -> {
                    AppLog.logMessage("NimiEMMessageListener", "onCmdMessageReceived: DeliverOneTimeOrder")
                    try {
                        // Order delivery has two shapes. A non-empty added_days posts the raw
                        // message in a MessageHolder. Otherwise, a non-empty added_gold is treated
                        // as the first recharge pack.
                        val addedDays = it.getStringAttribute("added_days", "")
                        if (!addedDays.isNullOrEmpty()) {
                            EventBus.getDefault().post(MessageHolder().also { holder ->
                                holder.message = it
                            })
                        } else {
                            // first recharge pack
                            val addedGold = it.getStringAttribute("added_gold", "")
                            if (!addedGold.isNullOrEmpty()) {
                                val addedGoldInt = it.getIntAttribute("added_gold", 0)
                                // Only 600 or more gold marks the first recharge as finished.
                                // Example: added_gold 600 sets the flag, 300 does not, and both
                                // still post RechargeResultEvent.
                                if (addedGoldInt >= 600) {
                                    ConfigModel.userConfig.first_recharge_pack_config.is_finish_first_recharge = true
                                }
                                EventBus.getDefault().post(RechargeResultEvent(it))
                            }
                        }
                        // 注册7日内的购买才上报
                        if (DateFormats.daysBetween(Date(UserSession.userInfo.created_ts * 1000L),
                                Date(TimeUtils.nowMillis())) > 7) {
                            return@forEach
                        }
                        // Every value uses a throwing attribute read. If any is missing, the
                        // HyphenateException is caught below and af_purchase_7 is not logged.
                        val hashMap = mutableMapOf<String, Any?>(
                            "ta_account_id" to UserSession.userInfo.user_id,
                            "uuid" to TrackingState.label,
                            "af_order_id" to it.getStringAttribute("payment_order_id"),
                            "af_content_id" to it.getStringAttribute("content_id"),
                            "af_revenue" to it.getFloatAttribute("revenue"),
                            "af_currency" to it.getStringAttribute("currency_name"),
                            "af_quantity" to it.getIntAttribute("quantity")
                        )
                        val af = AppsFlyerLib.getInstance()
                        af.logEvent(NimiApp.appInstance, "af_purchase_7", hashMap)
                    } catch (he: HyphenateException) {
                        AppLog.logMessage("NimiEMMessageListener", he.message ?: "")
                    }
                }
            }
        }
    }

    /**
     * 撤销消息通知
     * @param messages 撤销的列表
     */
    override fun onMessageRecalled(messages: List<EMMessage?>?) {
        // For each recalled message, a local notice with the recall text is saved at the original
        // message's time, so the conversation shows the notice where the message was. An empty
        // list returns at once.
        try {
            if (messages != null && messages.isEmpty()) return
            val list: MutableList<EMMessage> = ArrayList()
            for (message in messages!!) {
                // Null entries are skipped; they add no notice and are not included in the posted
                // batch.
                if (null == message) continue
                list.add(message)
                val recallNotice = EMMessage.createSendMessage(EMMessage.Type.CUSTOM)
                val txt =
                    NimiApp.appInstance.resources.getString(R.string.msg_recall_by_friend)
                recallNotice.addBody(EMCustomMessageBody(txt))
                // The address rule depends on the recipient id. If it contains "love", from and to
                // are swapped, so the notice sits in the sender's conversation. Otherwise, only to
                // is copied from the original.
                if (message.to.contains("love")) {
                    recallNotice.to = message.from
                    recallNotice.from = message.to
                } else {
                    recallNotice.to = message.to
                }
                // The notice is marked as a successfully sent outgoing message with the original
                // timestamps, so it sorts like a normal sent message at that position.
                recallNotice.setDirection(EMMessage.Direct.SEND)
                recallNotice.msgTime = message.msgTime
                recallNotice.setLocalTime(message.msgTime)
                recallNotice.setStatus(EMMessage.Status.SUCCESS)
                // saveMessage only stores the notice in the local chat database; nothing is sent
                // over the network.
                EMClient.getInstance().chatManager().saveMessage(recallNotice)
            }
            // The batch holds the recalled originals, not the saved notices. Any exception ends
            // processing silently, so earlier notices stay saved and the batch is not posted.
            EventBus.getDefault().post(MessageBatch(ArrayList(list)))
        } catch (e: Exception) {
        }
    }
}

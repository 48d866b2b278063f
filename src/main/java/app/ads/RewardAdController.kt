/*
 * Decides when rewarded video ads may be offered, shows them, and reports earned rewards. Flags,
 * limits and timers are read from config once, when the object is first used. Chat image, chat
 * card and voice call each keep a click count, a last-shown time and a LiveData that is true when
 * that feature's button should be disabled. Message sent keeps only a count, which is also stored.
 * showRewardAd records placement and scene on the shared manager, tracks a click event and then
 * shows a cached ad, or prefetches and retries later; replyRewardListener handles the result and
 * calls requestExcitation.
 */
package app.ads

import android.os.Handler
import android.os.Looper
import analyse.EventBuilder
import androidx.lifecycle.MutableLiveData
import app.ads2.RewardVideoDialog
import app.chat.conversation.FakeMessageEvent
import app.config2.ConfigReader
import app.config2.SettingsReader
import app.di.AppState
import app.executor.AppExecutors
import app.files.AppLog
import app.files.DialogUtils
import app.files.KvStore
import app.locationdialog.TipApi
import app.login2.UserSession
import app.net.ApiHolder
import app.ntp.TimeUtils
import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.ad.AdConfig
import com.zenretix.nearby.network.IResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 激励广告
 */
object RewardAdController {

    private const val TAG = "rewardAd"

    /**
     * Shared manager that holds scene, placementName, isReady, the listener sets and the ad cache
     * used throughout this object.
     */
    val controller: RewardAdManager = RewardAdManager()

    /**
     * The reset tasks post themselves here, so the LiveData values they set are set on the main
     * thread, which setValue requires.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    //视频通话广告开关
    val voiceCallAdEnabled: Boolean = ConfigReader.getBoolean("ab_settings.asr.enableVoiceCallAdVideo", false)

    //聊天页发送图片广告
    private val chatImageAdEnabled: Boolean = ConfigReader.getBoolean("ab_settings.asr.enableChatImageAdVideo", false)

    //发送消息广告开关
    val messageSentAdEnabled: Boolean = ConfigReader.getBoolean("ab_settings.asr.enableMessageSentAdVideo", false)
    //聊天页弹窗广告开关
    val chatCardAdEnabled: Boolean = ConfigReader.getBoolean("ab_settings.asr.enableChatCardAdVideo", false)

    //发送消息广告 次数上限
    val messageSentClickLimit = SettingsReader.getInt("ad_monetization_conf.message_sent_conf.message_sent", 6)

    //发送消息广告 重置间隔（毫秒）
    val messageSentTimerMs = (SettingsReader.getInt("ad_monetization_conf.message_sent_conf.timer", 600)) * 1000

    /**
     * Restored from storage in init. The reset task and replyRewardListener set it to zero in
     * memory and in storage together.
     */
    @JvmField
    var messageSentCount = 0
    val messageSentResetTask = MessageSentResetTask()


    /**
     * Once posted, it zeroes the count and then re-posts itself, so it repeats every
     * messageSentTimerMs. Config gives seconds: the default 600 becomes 600 * 1000 = 600000 ms.
     */
    class MessageSentResetTask : Runnable {
        override fun run() {
            messageSentCount = 0
            // The stored copy is cleared too because init reads this key back, so the zero
            // survives a restart.
            KvStore.putScopedInt(0, "key_send_fake_msg_times")
            mainHandler.postDelayed(this, messageSentTimerMs.toLong())
        }
    }

    /**
     * Counts restart at 1, their initial value. Last-shown 0 makes the next elapsed check pass at
     * once, and false re-enables the button. Call this on the main thread because it uses the
     * value setter.
     */
    fun resetChatImage() {
        chatImageClickCount = 1
        chatImageLastShown = 0
        chatImageLiveData.value = false
    }

    /**
     * Same reset as resetChatImage, for the voice-call feature.
     */
    fun resetVoiceCall() {
        voiceCallClickCount = 1
        voiceCallLastShown = 0
        voiceCallLiveData.value = false
    }

    /**
     * Maps the scene stored by showRewardAd to the name sent in the tracking event. For example,
     * reply_message_video gives message_sent_ad, and any unlisted scene gives an empty string.
     */
    fun getSceneName(): String {

        return when(controller.scene) {

            "notification_unlock_video" -> "notification_ad"
            "voice_video" -> "voice_call_ad"
            "picture_video" -> "chat_image_ad"
            "message_read_video" -> "message_read_ad"
            "chat_button_video" -> "chat_card_ad"
            "filter_video" -> "filter_ad"
            "reply_message_video" -> "message_sent_ad"
            else -> { ""}

        }

    }

    /**
     * 功能：检查广告是否准备就绪。
     * 描述：检查广告是否准备就绪。
     * 参数：无
     * 返回值：如果广告准备就绪，则返回 true；否则返回 false。
     */
    @JvmStatic
    fun isRewardReady():Boolean {

        // Asks the manager about the chat-up reward unit, which is the same unit that prefetch and
        // showRewardAd use.
        return controller.canShowAd((AdConfig(
            "ADMOB_APP_ID", "ADMOB_UNIT_ID_01", "ADMOB_UNIT_ID_02", "ADMOB_UNIT_ID_03",
            "ADMOB_UNIT_ID_04", "ADMOB_UNIT_ID_05", "ADMOB_UNIT_ID_06", "ADMOB_UNIT_ID_07",
            "ADMOB_UNIT_ID_08", "ADMOB_UNIT_ID_09", "ADMOB_UNIT_ID_10", "ADMOB_UNIT_ID_11",
            "ADMOB_UNIT_ID_12", "ADMOB_UNIT_ID_13", "ADMOB_UNIT_ID_14", "ADMOB_UNIT_ID_15",
            "ADMOB_UNIT_ID_16", "ADMOB_UNIT_ID_17", "ADMOB_UNIT_ID_18", "ADMOB_UNIT_ID_19",
            "ADMOB_UNIT_ID_20", "ADMOB_UNIT_ID_21", "ADMOB_UNIT_ID_22", "ADMOB_UNIT_ID_23",
            "ADMOB_UNIT_ID_24"
        ).rewardedChatUpUnitId))

    }

    @JvmField
    var pendingMessage:EMMessage? = null

    /**
     * Only ever set to true in this object, by replyRewardListener after a reply reward result.
     */
    @JvmField
    var rewardGranted:Boolean = false

    @JvmField
    val pendingUnitIds = CopyOnWriteArraySet<String>()
    @JvmField
    val readyUnitIds = CopyOnWriteArraySet<String>()

    /**
     * 功能：添加广告监听器。
     * 描述：添加广告监听器。
     * 参数：
     * listener: RewardAdManager.RewardAdListener 广告监听器。
     * isReplyMessage: Boolean 是否针对回复的消息
     * 返回值：
     * 无
     */
    @JvmStatic
    fun addAdListener(listener: RewardAdManager.RewardAdListener, isReplyMessage: Boolean) {

        // The flag picks the set: true adds to chatListeners and false to rechargeListeners.
        // Removal must pass the same flag, or the listener stays registered.
        listener.run {

            if (isReplyMessage) {

                controller.chatListeners.add(listener)

            } else {

                controller.rechargeListeners.add(listener)

            }

        }

    }

    /**
     * 功能：移除广告监听器。
     * 描述：移除广告监听器。
     * 参数：
     * listener: RewardAdManager.RewardAdListener
     * isReplyMessage: Boolean 是否针对回复的消息
     * 返回值：无
     */
    @JvmStatic
    fun removeAdListener(listener: RewardAdManager.RewardAdListener, isReplyMessage: Boolean) {

        listener.apply {

            if (isReplyMessage) {

                controller.chatListeners.remove(this)

            } else {

                controller.rechargeListeners.remove(this)

            }

        }

    }

    /**
     * True means the chat image ad button should be disabled.
     */
    val chatImageLiveData = MutableLiveData<Boolean>(false)

    // region 聊天页面发起了图片显示激励广告

    var chatImageClickCount = 1
    var chatImageLastShown: Long = 0

    /**
     * Recomputes the disabled flag. VIP users, or a switched-off feature, are always unlocked.
     * Otherwise, reaching the click limit disables the button. Below the limit, an elapsed
     * interval first resets the counters. With the defaults: count 6 >= 6 gives true; count 3 with
     * the last show 700000 ms ago (>= 600000) resets to 1 and gives false.
     */
    fun updateChatImageState() {

        // 1) 先按条件判断，并得到一个 Boolean 值
        val shouldInteract = !UserSession.isVipEnabled()
                && chatImageAdEnabled

        // 2) 如果需要“交互”——即已开启广告且未升级到超级VIP
        if (shouldInteract) {

            // 2.1) 计数达到上限？则禁用按钮
            if (chatImageClickCount >= chatImageClickLimit) {

                // At the limit the interval is not checked here. In this object, only
                // resetChatImage lowers the count again.
                chatImageLiveData.value = true

            } else {

                // 2.2) 否则检查是否已超过重置间隔
                val now = TimeUtils.currentTime()

                if (now - chatImageLastShown >= chatImageTimerMs) {

                    resetChatImage()

                }

                // Below the limit the button stays enabled, whether or not a reset happened.
                chatImageLiveData.value = false

            }

        } else {

            // 3) 不需要交互（广告关闭或已是超级VIP），直接解锁
            chatImageLiveData.value = false

        }

    }


    val chatImageResetTask = ChatImageResetTask()

    /**
     * Once posted to mainHandler, it resets the chat image counters and re-posts itself every
     * chatImageTimerMs. This runs apart from the elapsed check in updateChatImageState.
     */
    class ChatImageResetTask : Runnable {

        override fun run() {

            resetChatImage()

            mainHandler.postDelayed(this, chatImageTimerMs.toLong())

        }

    }

    val chatImageClickLimit = SettingsReader.getInt("ad_monetization_conf.chat_image_conf.click", 6)

    /**
     * Config seconds times 1000, so the default 600 gives 600000 ms, compared against the
     * difference of TimeUtils.currentTime values.
     */
    val chatImageTimerMs = (SettingsReader.getInt("ad_monetization_conf.chat_image_conf.timer", 600)) * 1000

    // endregion 结束

    val replyRewardListener:RewardAdManager.RewardAdListener = object : RewardAdManager.RewardAdListener {

        override fun onAdShown(placementName: String) {
        }

        // The reward is reported only if requestExcitation's checks pass. After that, the listener
        // removes itself, so each registration handles one result. It then posts FakeMessageEvent
        // and clears the message-sent count; these steps run for every status code.
        override fun onAdResult(adStatusCode: Int) {

            requestExcitationForStatus(adStatusCode, placementName = "rv_message_reply")

            // Removed with false because ReplyRewardAction adds it with false, into
            // rechargeListeners.
            removeAdListener(this, isReplyMessage = false)

            EventBus.getDefault().post(FakeMessageEvent())

            messageSentCount = 0
            KvStore.putScopedInt(0, "key_send_fake_msg_times")
            rewardGranted = true

        }

        override fun onAdLoaded2(unitId: String) {
        }

    }

    /**
     * Runs once, on first access, after the properties declared above it. The chat card and voice
     * call fields declared below are not yet initialized at this point.
     */
    init {

        // This listener stays registered. After every result it prefetches the chat-up unit again,
        // so a fresh ad can be cached for the next showRewardAd.
        controller.rewardListeners.add(object : RewardAdManager.RewardAdListener {

            override fun onAdLoaded2(unitId: String) {

            }

            override fun onAdShown(placementName: String) {

            }

            override fun onAdResult(adStatusCode: Int) {

                controller.prefetchAd(AdConfig(
                    "ADMOB_APP_ID", "ADMOB_UNIT_ID_01", "ADMOB_UNIT_ID_02", "ADMOB_UNIT_ID_03",
                    "ADMOB_UNIT_ID_04", "ADMOB_UNIT_ID_05", "ADMOB_UNIT_ID_06", "ADMOB_UNIT_ID_07",
                    "ADMOB_UNIT_ID_08", "ADMOB_UNIT_ID_09", "ADMOB_UNIT_ID_10", "ADMOB_UNIT_ID_11",
                    "ADMOB_UNIT_ID_12", "ADMOB_UNIT_ID_13", "ADMOB_UNIT_ID_14", "ADMOB_UNIT_ID_15",
                    "ADMOB_UNIT_ID_16", "ADMOB_UNIT_ID_17", "ADMOB_UNIT_ID_18", "ADMOB_UNIT_ID_19",
                    "ADMOB_UNIT_ID_20", "ADMOB_UNIT_ID_21", "ADMOB_UNIT_ID_22", "ADMOB_UNIT_ID_23",
                    "ADMOB_UNIT_ID_24"
                ).rewardedChatUpUnitId)

            }

        })

        // 初始预加载
        controller.prefetchAd(AdConfig(
            "ADMOB_APP_ID", "ADMOB_UNIT_ID_01", "ADMOB_UNIT_ID_02", "ADMOB_UNIT_ID_03",
            "ADMOB_UNIT_ID_04", "ADMOB_UNIT_ID_05", "ADMOB_UNIT_ID_06", "ADMOB_UNIT_ID_07",
            "ADMOB_UNIT_ID_08", "ADMOB_UNIT_ID_09", "ADMOB_UNIT_ID_10", "ADMOB_UNIT_ID_11",
            "ADMOB_UNIT_ID_12", "ADMOB_UNIT_ID_13", "ADMOB_UNIT_ID_14", "ADMOB_UNIT_ID_15",
            "ADMOB_UNIT_ID_16", "ADMOB_UNIT_ID_17", "ADMOB_UNIT_ID_18", "ADMOB_UNIT_ID_19",
            "ADMOB_UNIT_ID_20", "ADMOB_UNIT_ID_21", "ADMOB_UNIT_ID_22", "ADMOB_UNIT_ID_23",
            "ADMOB_UNIT_ID_24"
        ).rewardedChatUpUnitId)

        // 恢复已发送消息次数
        messageSentCount = KvStore.getScopedInt(0, "key_send_fake_msg_times")
        KvStore.getScopedLong("key_send_fake_msg_first_time")

    }

    // 聊天卡片广告：点击次数达到上限时禁用按钮，超过间隔后重置
    var chatCardClickCount = 1
    /**
     * True disables the chat card button; it is set by updateChatCardState and ChatCardResetTask.
     */
    val chatCardLiveData = MutableLiveData<Boolean>(false)
    val chatCardClickLimit =  SettingsReader.getInt("ad_monetization_conf.chat_card_conf.click", 6)
    val chatCardTimerMs = (SettingsReader.getInt("ad_monetization_conf.chat_card_conf.timer", 600)) * 1000
    var chatCardLastShown: Long = 0

    /**
     * Same rules as updateChatImageState, with the reset written inline. At or above
     * chatCardClickLimit the button is disabled. Below it, once chatCardTimerMs has elapsed, the
     * count returns to 1 and last-shown to 0.
     */
    fun updateChatCardState() {
        // 1) 只有「未升级到超级VIP」且「外层开关开启」才会考虑禁用按钮
        if (!UserSession.isVipEnabled() && chatCardAdEnabled) {
            // 2) 计数达到上限，立即禁用
            if (chatCardClickCount >= chatCardClickLimit) {
                // 禁用
                chatCardLiveData.value = true
            } else {
                // 3) 判断是否到达解锁时间
                val now = TimeUtils.currentTime()
                if (now - chatCardLastShown >= chatCardTimerMs) {
                    // 达到间隔，重置
                    chatCardClickCount = 1
                    chatCardLastShown = 0
                    chatCardLiveData.value = false
                }
                chatCardLiveData.value = false
            }
        } else {
            // 4) 否则立即解锁
            chatCardLiveData.value = false
        }
    }

    val chatCardResetTask = ChatCardResetTask()

    /**
     * Once posted, it resets the chat card counters on the main thread and repeats every
     * chatCardTimerMs.
     */
    class ChatCardResetTask : Runnable {

        override fun run() {

            chatCardClickCount = 1
            chatCardLastShown = 0
            chatCardLiveData.value = false
            mainHandler.postDelayed(this, chatCardTimerMs.toLong())

        }

    }

    var voiceCallClickCount = 1
    private val voiceCallTimerMs =  (SettingsReader.getInt("ad_monetization_conf.voice_call_conf.timer", 600)) * 1000
    var voiceCallLastShown: Long = 0
    val voiceCallClickLimit = SettingsReader.getInt("ad_monetization_conf.voice_call_conf.click", 6)
    val voiceCallLiveData = MutableLiveData<Boolean>(false)

    /**
     * Same gating as the other features, applied to the voice call button and driven by
     * voiceCallAdEnabled, voiceCallClickLimit and voiceCallTimerMs.
     */
    fun updateVoiceCallState() {
        // 1) 只有「未升级到超级VIP」且「外层开关 voiceCallAdEnabled=true」才会考虑禁用按钮
        if (!UserSession.isVipEnabled() && voiceCallAdEnabled) {
            // 2) 计数达到上限，立即禁用
            if (voiceCallClickCount >= voiceCallClickLimit) {
                // 禁用
                voiceCallLiveData.value = true
            } else {
                // 3) 判断是否到达解锁时间
                val now = TimeUtils.currentTime()
                if (now - voiceCallLastShown >= voiceCallTimerMs) {
                    // 达到间隔，重置
                    resetVoiceCall()
                }
                voiceCallLiveData.value = false
            }
        } else {
            // 4) 否则立即解锁
            voiceCallLiveData.value = false
        }
    }


    private val voiceCallResetTask = VoiceCallResetTask()

    /**
     * Once posted, it calls resetVoiceCall and re-posts itself every voiceCallTimerMs.
     */
    class VoiceCallResetTask : Runnable {

        override fun run() {

            resetVoiceCall()

            mainHandler.postDelayed(this, voiceCallTimerMs.toLong())

        }
    }

    /**
     * placementName and scene are stored before the ready check, so the event and getSceneName use
     * this caller's values. If isReady is false, nothing else happens. After the click is tracked,
     * isReady is cleared, so later calls return early until it is set true again.
     */
    fun showRewardAd(placementName: String, scene: String) {

        // 设置激励场景后续统计打点使用
        controller.placementName = placementName
        controller.scene = scene

        if (!controller.isReady) {

            return

        }

        // The click event records the ad type, the mapped scene, and whether the cached ad for the
        // unit is valid. A missing cache entry gives is_ready false.
        val event = EventBuilder("advertising").putString("action", "click_play")

        event.putString("ad_type", "video")
        event.putString(



            "scene",

            getSceneName()

        )

        val ad = AdConfig(
            "ADMOB_APP_ID", "ADMOB_UNIT_ID_01", "ADMOB_UNIT_ID_02", "ADMOB_UNIT_ID_03",
            "ADMOB_UNIT_ID_04", "ADMOB_UNIT_ID_05", "ADMOB_UNIT_ID_06", "ADMOB_UNIT_ID_07",
            "ADMOB_UNIT_ID_08", "ADMOB_UNIT_ID_09", "ADMOB_UNIT_ID_10", "ADMOB_UNIT_ID_11",
            "ADMOB_UNIT_ID_12", "ADMOB_UNIT_ID_13", "ADMOB_UNIT_ID_14", "ADMOB_UNIT_ID_15",
            "ADMOB_UNIT_ID_16", "ADMOB_UNIT_ID_17", "ADMOB_UNIT_ID_18", "ADMOB_UNIT_ID_19",
            "ADMOB_UNIT_ID_20", "ADMOB_UNIT_ID_21", "ADMOB_UNIT_ID_22", "ADMOB_UNIT_ID_23",
            "ADMOB_UNIT_ID_24"
        ).rewardedChatUpUnitId

        val event2 = controller.adCaches[ad]

        event.putBoolean("is_ready", event2?.isValid() ?: false)

        event.track()

        controller.isReady = false

        val activity = AppState.getCurrentBaseActivity()

        // Within this method, only the blank-id path below hides the loading indicator.
        activity?.showLoading(true)

        val unitId = AdConfig(
            "ADMOB_APP_ID", "ADMOB_UNIT_ID_01", "ADMOB_UNIT_ID_02", "ADMOB_UNIT_ID_03",
            "ADMOB_UNIT_ID_04", "ADMOB_UNIT_ID_05", "ADMOB_UNIT_ID_06", "ADMOB_UNIT_ID_07",
            "ADMOB_UNIT_ID_08", "ADMOB_UNIT_ID_09", "ADMOB_UNIT_ID_10", "ADMOB_UNIT_ID_11",
            "ADMOB_UNIT_ID_12", "ADMOB_UNIT_ID_13", "ADMOB_UNIT_ID_14", "ADMOB_UNIT_ID_15",
            "ADMOB_UNIT_ID_16", "ADMOB_UNIT_ID_17", "ADMOB_UNIT_ID_18", "ADMOB_UNIT_ID_19",
            "ADMOB_UNIT_ID_20", "ADMOB_UNIT_ID_21", "ADMOB_UNIT_ID_22", "ADMOB_UNIT_ID_23",
            "ADMOB_UNIT_ID_24"
        ).rewardedChatUpUnitId

        // A blank unit id cannot be shown, so the reward dialog is opened instead.
        if (unitId.isBlank()) {

            AppLog.logDebug(TAG, "Ad unit ID is blank, cannot show ad.")

            activity?.hideLoading()

            // Calling the object runs its invoke method.
            RewardDialogAction()

        } else {
            // A showable cached ad is shown at once. Otherwise a prefetch starts, and AdShowTask
            // is posted to run 5000 ms later with the same unit and the dialog action.
            if (controller.canShowAd(unitId)) {
                AppLog.logDebug(TAG, "Will show ad.")
                controller.showRewardedAd(unitId, waitForAdLoaded = false, activity)
            } else {
                AppLog.logDebug(TAG, "Cannot show ad. Attempting to prefetch reward ad.")
                controller.prefetchAd(unitId)

                AppExecutors.mainHandler.postDelayed(
                    AdShowTask(

                        controller,

                        activity,

                        unitId,

                        RewardDialogAction

                    ), 5000

                )
            }
        }
    }

    /**
     * A function object, so it can be passed to AdShowTask and also called directly. It does
     * nothing when there is no current activity.
     */
    object RewardDialogAction: Function0<Unit> {
        override fun invoke() {

            AppState.getCurrentBaseActivity()?.let {
                DialogUtils.showDialogSafely(it, RewardVideoDialog())
            }

        }
    }

    /**
     * Reports for the logged-in user from UserSession.getUserId, with no callback.
     */
    @JvmStatic
    fun requestExcitationForStatus(status: Int, placementName: String?) {

        requestExcitation(placementName, status, UserSession.getUserId(), null)

    }

    /**
     * 功能：请求奖励广告兴奋事件上报。
     * 描述：请求奖励广告兴奋事件上报。
     * 参数：无
     * 返回值：无
     */
    @JvmStatic
    fun requestExcitation(placement: String?, status: Int, fromUserId: Long? = 0, callback: (() -> Unit)? = null) {

        AppLog.logDebug(TAG, "prefetchRewardAd placement = $placement fromUserId = $fromUserId adStatusCode = $status")

        // Only status 0 together with a non-zero user id goes on to the request. For example,
        // status 1 or user id 0 returns here.
        if (status != 0 || fromUserId == 0L) {

            return

        }

        val placementValue = placement ?: ""
        // A null id is not stopped by the check above and is sent as 0.
        val fromUserIdValue = fromUserId ?: 0L

        // Runs on Dispatchers.Default in GlobalScope, which ties it to no lifecycle.
        GlobalScope.launch(Dispatchers.Default) { // 协程(Coroutine)

            // Exceptions thrown while creating the service or enqueuing are caught and dropped.
            // Request failures arrive in onFailure instead.
            try {

                val tipApi = ApiHolder.api.create(TipApi::class.java)

                // The body is a map of placement and from_user_id. enqueue sends the request
                // asynchronously, so the coroutine ends before any response arrives.
                tipApi.reportAdExcitation(mapOf(
                    "placement" to placementValue, "from_user_id" to fromUserIdValue)).apply {

                    enqueue(object : Callback<IResult<Any?>?> {

                        // Failures are only logged, and the callback is not called.
                        override fun onFailure(call: Call<IResult<Any?>?>, t: Throwable) {

                            val message = t.message

                            AppLog.logMessage(TAG, "requestExcitation failure. placement: $placementValue userId: $fromUserIdValue errorMsg: $message")

                        }

                        // Retrofit calls onResponse for any HTTP response, including error
                        // statuses, so the callback runs without the result body being checked.
                        override fun onResponse(call: Call<IResult<Any?>?>, response: Response<IResult<Any?>?>) {
                            AppLog.logDebug(TAG, "requestExcitation success.")
                            callback?.invoke()

                        }

                    })

                }

            } catch (t: Throwable) {

                // 上报失败时忽略

            }

        }

    }

}

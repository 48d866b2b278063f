/*
 * Setup runs in a fixed order: kit, Easemob client with push options, listeners on that client,
 * custom message row types, and finally OpenIM with a start timestamp.
 */
package app.chat2

import android.app.Application
import app.chat.conversation.HxConnectionListener
import app.chat.delegate.RewardMessageDelegate
import app.chat.ringmsg.RequestLoverDelegate
import app.chat.ringmsg.RingMessageDelegate
import app.im.delegate.VoiceCallMessageDelegate
import app.im.delegate2.OfficialMessageDelegate
import app.im.notification.NotificationMessageDelegate
import chat2.GiftMessageDelegate
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.delegate.EaseRecallAdapterDelegate
import com.hyphenate.easeui.modules.chat.EaseMessageTypeSetManager
import com.hyphenate.push.EMPushConfig
import com.hyphenate.push.EMPushHelper
import wk.ChatMessageListener

/**
 * Starts the IM client at process start: the Easemob client with its message and connection
 * listeners and push channel, the chat kit with the app's message rows, then OpenIM when enabled.
 * The user logs in through ImLoginHelper.loginHxUser.
 */
object HxInitializer {
    @JvmStatic
    fun init(app: Application) {
        EaseIM.getInstance().init(app)
        // One push config, with FCM enabled under the app's package name, goes both into the
        // client options and to the push helper.
        val pushConfig = EMPushConfig.Builder().enableFCM(app.packageName).build()
        EMClient.getInstance().init(app, EMOptions().apply {
            // The client never logs in by itself; login waits for an explicit call.
            autoLogin = false
            setPushConfig(pushConfig)
        })
        EMPushHelper.getInstance().setPushConfig(pushConfig)
        EMPushHelper.getInstance().setPushListener(GooglePushListener())
        // Message and connection listeners are added on the client instance that was just
        // initialised.
        EMClient.getInstance().chatManager().addMessageListener(ChatMessageListener())
        EMClient.getInstance().addConnectionListener(HxConnectionListener())
        // Registers the recall row plus seven app-specific row delegates, by class rather than by
        // instance.
        EaseMessageTypeSetManager.getInstance()
            .addMessageType(EaseRecallAdapterDelegate::class.java)
            .addMessageType(GiftMessageDelegate::class.java)
            .addMessageType(RingMessageDelegate::class.java)
            .addMessageType(RequestLoverDelegate::class.java)
            .addMessageType(RewardMessageDelegate::class.java)
            .addMessageType(NotificationMessageDelegate::class.java)
            .addMessageType(OfficialMessageDelegate::class.java)
            .addMessageType(VoiceCallMessageDelegate::class.java)
        // OpenIM setup gets the current wall-clock time in milliseconds; the constructed object is
        // not kept.
        OpenIMInitializer(System.currentTimeMillis())
    }
}

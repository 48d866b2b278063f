/*
 * Turns Firebase push messages into tapped-through notifications and keeps the device's FCM token
 * registered. onMessageReceived runs an ordered chain: first an IM chat push addressed to the
 * signed-in user, then a remote log-upload command, then an "official_im" push. Each step that
 * handles the message returns, so later checks only see what earlier ones skipped. IM pushes are
 * de-duplicated through the companion's processedMessageIds set, and official pushes through
 * OpenImManager.handledMsgIds. onNewToken runs on a background scope and forwards new tokens to
 * the EMClient SDK and to the backend.
 */
package com.zenretix.nearby.core.fcm

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import analyse.EventBuilder
import app.bootstrap.LoganHelper
import app.bootstrap.NotificationHelper
import app.camera.avatarUrl
import app.chat2.OpenImManager
import app.config2.ConfigReader
import app.di.AppState
import app.files.AppLog
import app.files.JsonUtils
import app.login2.UserSession
import app.net.ApiHolder
import app.net.launchRequest
import app.home.NimiApi
import app.push.PushImageTarget
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.im.bean.FcmPushExtraBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class NimiFcmService : FirebaseMessagingService() {

    /**
     * IO dispatcher for network work; with SupervisorJob, a failing child coroutine does not
     * cancel the scope, so later token refreshes can still launch here.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Exponential backoff retry: up to maxRetries attempts; the delay starts at initialDelayMs
    // and is multiplied by factor after each failed attempt
    private suspend fun <T> retryWithBackoff(
        maxRetries: Int = 3,
        initialDelayMs: Long = 1000,
        factor: Double = 2.0,
        block: suspend () -> T
    ): T {
        // With the defaults, the loop makes two guarded attempts with waits of 1000 ms and then
        // 2000 ms between them. The call after the loop is the third attempt, and its exception
        // reaches the caller.
        var currentDelay = initialDelayMs
        // When maxRetries is 1 or less, repeat runs zero times, so only the final unguarded
        // attempt happens.
        repeat(maxRetries - 1) {
            try {
                return block()
            } catch (e: Exception) {
            }
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong()
        }
        // Final attempt
        return block()
    }

    /**
     * The order of the branches matters: a handled IM push returns before the log-command and
     * official checks run.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        AppLog.logDebug("NimiFcmService", "onMessageReceived, msg:${remoteMessage.data}")

        // An IM push is recognised by the "t", "f" and "m" keys together, and only while a user is
        // logged in; anything else drops to the later branches.
        if (UserSession.isLoggedIn2() &&
            remoteMessage.data.containsKey("t") &&
            remoteMessage.data.containsKey("f") &&
            remoteMessage.data.containsKey("m")) {
            AppLog.logDebug("NimiFcmService", "handleIMArrivedMessage, msg:${remoteMessage.data}")
            // Only pushes whose "t" equals the current user's hx_username are shown; others fall
            // through to the log and official checks.
            if (TextUtils.equals(UserSession.userInfo.hx_username, remoteMessage.data.get("t"))) {
                try {
                    // The "e" payload is JSON parsed into FcmPushExtraBean. A parse failure jumps
                    // to the fallback in the catch block below.
                    var stringExtra = JsonUtils.gson.fromJson<FcmPushExtraBean>(remoteMessage.data.get("e"), FcmPushExtraBean::class.java)

                    val messageId = remoteMessage.data.get("m")
                    // The id is recorded before the notification is built, so a repeat delivery of
                    // the same "m" returns early even if this attempt later fails.
                    messageId?.let { id ->
                        if (processedMessageIds.contains(id)) {
                            return // 消息已处理，直接返回
                        }
                        processedMessageIds.add(id)
                    }

                    // 创建意图并携带数据
                    val intent = Intent(this, MainActivity::class.java)
                    val bundle = Bundle().apply {
                        putBoolean("is_im_push", true)
                        // For these two sender ids, a missing bean, title or content is replaced
                        // with the generic official title and "new message" text.
                        if (remoteMessage.data.get("f") == "love1zfp14ndkhs0" || remoteMessage.data.get("f") == "love2as74u66pzwh") {
                            if (stringExtra == null || stringExtra.hx_push_title.isNullOrEmpty() || stringExtra.hx_push_content.isNullOrEmpty()) {
                                if (stringExtra == null) {
                                    stringExtra = FcmPushExtraBean()
                                }
                                stringExtra!!.hx_push_title = NimiApp.appInstance.getString(R.string.nimi_official)
                                stringExtra!!.hx_push_content = NimiApp.appInstance.getString(R.string.you_have_a_new_message)
                            }
                        }
                        putString("msg_id", messageId)
                        putString("route", "nimi://nimiproject.com/chat/detail")
                        // A non-empty "g" makes this a group chat: "g" becomes the conversation
                        // and chatType is 2. Otherwise the sender "f" is the conversation and
                        // chatType is 1.
                        putString("conversationId", remoteMessage.data.get("g").orEmpty().ifEmpty { remoteMessage.data.get("f") })
                        putInt("chatType", if (!remoteMessage.data.get("g").isNullOrEmpty()) {
                            2
                        } else 1)
                        putString("fromSource", "fcm_im_notification")
                    }
                    intent.putExtras(bundle)

                    // 显示通知
                    val messageBody = EaseSmileUtils.getSmiledText(
                        NimiApp.appInstance,
                        stringExtra.hx_push_content
                    ).toString()
                    // Avatar notifications are switched on by a remote config flag and default to
                    // off.
                    if (ConfigReader.getBoolean("ab_settings.asr.im_push_photo", false)) {
                        // A missing avatar url still goes through Glide; only an empty one skips it
                        if (stringExtra.hx_sender_avatar_url?.isEmpty() != true) {
                            Glide.with(NimiApp.appInstance).asBitmap().load(stringExtra.hx_sender_avatar_url?.avatarUrl())
                                .transform(CircleCrop())
                                .into(PushImageTarget(stringExtra, messageBody, intent))
                        } else {
                            NotificationHelper.showNotification(
                                NimiApp.appInstance,
                                stringExtra.hx_push_title,
                                messageBody,
                                intent
                            )
                        }
                    } else {
                        NotificationHelper.showNotification(
                            NimiApp.appInstance,
                            stringExtra.hx_push_title,
                            messageBody,
                            intent
                        )
                    }
                    trackReceivedPush(messageId.orEmpty(), remoteMessage.data.get("f").orEmpty())
                    AppLog.logDebug("NimiFcmService", "showNotification, hx_push_title:${stringExtra.hx_push_title}, messageContent:$messageBody")
                    // Returning here keeps a shown IM push from also going through the official_im
                    // handling below.
                    return
                } catch (e: Exception) {
                    // Fallback for a payload that would not parse as JSON: the title is cut
                    // straight out of the raw "e" text, and the body comes from "alert".
                    AppLog.logMessage("NimiFcmService", "handleIMArrivedMessage error,msg:${e.localizedMessage}")
                    try {
                        val envStr = remoteMessage.data.get("e")
                        if (envStr != null && envStr.isNotEmpty()) {
                            val start = envStr.indexOf("hx_push_title=")
                            val end = envStr.lastIndexOf("}")
                            // 14 is the length of "hx_push_title=", so the title is the text after
                            // that marker up to the last "}". For example, "{hx_push_title=Hi}"
                            // gives "Hi".
                            val hx_push_title = envStr.substring(start + 14, end)
                            val hx_push_content = remoteMessage.data.get("alert")
                            val messageId = remoteMessage.data.get("m")
                            messageId?.let { id ->
                                processedMessageIds.add(id)
                            }
                            // 创建意图并携带数据
                            val intent = Intent(this, MainActivity::class.java)
                            // Unlike the main path, this bundle has no chatType and always uses
                            // the sender "f" as the conversation.
                            val bundle = Bundle().apply {
                                putBoolean("is_im_push", true)
                                putString("msg_id", messageId)
                                putString("route", "nimi://nimiproject.com/chat/detail")
                                putString("conversationId", remoteMessage.data.get("f"))
                                putString("fromSource", "fcm_im_notification")
                            }
                            intent.putExtras(bundle)
                            // 显示通知
                            val messageBody = EaseSmileUtils.getSmiledText(
                                NimiApp.appInstance,
                                hx_push_content
                            ).toString()
                            NotificationHelper.showNotification(
                                NimiApp.appInstance,
                                hx_push_title,
                                messageBody,
                                intent
                            )
                            AppLog.logDebug("NimiFcmService", "showNotification, titleValue:$hx_push_title, messageContent:$messageBody")

                            trackReceivedPush(messageId.orEmpty(), remoteMessage.data.get("f").orEmpty())
                            return
                        }
                    } catch (e: java.lang.Exception) {
                        AppLog.logMessage("NimiFcmService", "handleIMArrivedMessage catch error,msg:${e.localizedMessage}")
                    }
                }
            }
        }
        // A data message with action "upload_log" triggers a log upload, and its "time" value is
        // passed through unchanged.
        if (!remoteMessage.data.isNullOrEmpty()) {
            if (remoteMessage.data["action"] == "upload_log") {
                LoganHelper.uploadLogs(remoteMessage.data["time"])
                return
            }

        }
        // From here on, only pushes labelled "official_im" are handled; everything else ends
        // silently.
        if (remoteMessage.data == null || remoteMessage.data["lit_label"] != "official_im") {
            return
        }
        // When logged in, the push is shown only if it targets this user id and the app is in the
        // background. When logged out, it is shown regardless.
        if (UserSession.isLoggedIn2() &&
            (UserSession.getUserId().toString() != remoteMessage.data["user_id"] || AppState.isForeground)) {
            return
        }
        val intent = Intent(this, MainActivity::class.java)
        val bundle = Bundle()
        bundle.putString("lit_label", "official_im")
        val msgId = remoteMessage.data["msg_id"]
        // An empty or missing msg_id skips the duplicate check, so such pushes are always shown.
        if (msgId.isNullOrEmpty()) {
        } else if (OpenImManager.handledMsgIds.contains(msgId)) {
            return
        }
        // A missing id is stored as an empty string; empty ids are never looked up, so this does
        // not block later pushes.
        OpenImManager.handledMsgIds.add(msgId ?: "")
        bundle.putString("msg_id", msgId)
        bundle.putString("user_id", remoteMessage.data["user_id"])
        intent.putExtras(bundle)
        NotificationHelper.showNotification(
            NimiApp.appInstance,
            NimiApp.appInstance.getString(R.string.nimi_official),
            remoteMessage.data["content"] as String?,
            intent
        )
    }

    /**
     * Logs a "receive_push" analytics event. Both callers pass the sender "f" as hxUsername, and
     * scene is always "background".
     */
    private fun trackReceivedPush(messageId: String, hxUsername: String) {
        EventBuilder("push").apply {
            putString("action", "receive_push")
            putString("message_id", messageId)
            putString("hx_username", hxUsername)
            putString("type", "fcm_im_notification")
            putString("scene", "background")
            send()
        }
    }

    /**
     * Token work runs on the IO scope. Any Throwable is swallowed, so a failed registration is not
     * retried until the next token callback.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        scope.launch {
            try {
                val client = EMClient.getInstance()
                // The token goes to the EMClient SDK only once that SDK is initialised; otherwise
                // this step is skipped.
                if (client.isSdkInited) {
                    client.sendFCMTokenToServer(token)
                }

                // Backend upload happens only for a logged-in user, retried with backoff, and
                // errors are only logged.
                if (UserSession.isLoggedIn2()) {
                    launchRequest({
                        retryWithBackoff {
                            ApiHolder.api.create(NimiApi::class.java).uploadFcmToken(mapOf("fcm_token" to token))
                        }
                    }, {
                    }, { err ->
                        AppLog.logMessage("NimiFcmService", "reportFcmToken error, msg:${err.message}")
                    })
                }
            } catch (t: Throwable) {
                // no-op
            }
        }
    }

    companion object {
        /**
         * Shared by every service instance in the process. Ids are only ever added, so
         * de-duplication lasts for the process lifetime.
         */
        val processedMessageIds = HashSet<String>()
    }

}

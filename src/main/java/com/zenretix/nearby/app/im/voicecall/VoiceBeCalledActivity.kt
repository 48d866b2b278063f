/*
 * Shows the incoming voice-call screen for a VoiceBeCalledBean passed in the intent and reacts to
 * the user's answer. VoiceCallModel.statusState carries a pair: the first value is the action,
 * "join" or "decline", and the second becomes the online/offline criteria of the tracked event.
 * Both answers clear the shared CallState and drop the "voice_call" listener from
 * PartyChatListener. Join then opens the party room for the bean's roomId, while decline shows a
 * toast. Network errors from the model are shown as toasts.
 */
package com.zenretix.nearby.app.im.voicecall

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.camera.FlowObserver
import app.camera.showToast
import app.partychat.listener.PartyChatListener
import app.route.RouteUri
import app.voicecall.CallState
import app.voicecall.ui.VoiceCallScreen
import analyse.EventBuilder
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel
import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.entity.VoiceBeCalledBean
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.view.WindowCompat
import com.blankj.utilcode.util.BarUtils

/**
 * Routed by path only, because the scheme and host patterns accept any value.
 */
@Router(scheme = ".*", host = ".*", path = "/voice/called")
@AndroidEntryPoint
class VoiceBeCalledActivity : Hilt_VoiceBeCalledActivity() {

    private var voiceBeCalledBean: VoiceBeCalledBean? = null
    private val viewModel: VoiceCallModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar transparent with light icons and lets content draw behind the
        // system bars, which get a fixed dark navigation colour.
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
        val navigationBar = Color.parseColor("#ff11101f")
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = navigationBar
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Without a bean there is nothing to show, so the activity closes before any content or
        // observer is set up; the later !! uses rely on this.
        voiceBeCalledBean = intent.getSerializableExtra("voiceBeCalled") as? VoiceBeCalledBean
        if (voiceBeCalledBean == null) {
            finish()
            return
        }

        setContent {
            VoiceCallScreen(viewModel,onTimeout = { finish() },voiceBeCalledBean!!)
        }

        // The lambda ignores the emitted value and rereads statusState.value, so any first value
        // other than join or decline does nothing.
        FlowObserver.observe(this, viewModel.statusState) { _ ->
            if (viewModel.statusState.value?.first == "join") {
                finish()

                // Cancels the call timer and clears the shared call state so no other screen still
                // sees this call as active.
                CallState.callTimer?.cancel()
                CallState.currentUserId = null
                CallState.callTimer = null
                CallState.inCall = false
                CallState.currentUser = null
                PartyChatListener.getInstance().remove("voice_call")

                // 埋点：点击 Accept 按钮
                EventBuilder(if (voiceBeCalledBean!!.isVirtual) "message" else "im")
                    .putString(
                        "action",
                        "accept_call"
                    ).putString("hx_username", voiceBeCalledBean!!.senderHxId)
                    .putString(
                        "criteria",
                        if (viewModel.statusState.value?.second == true) "online" else "offline"
                    )
                    .track()
                // source tells the party room whether the accepted call was virtual.
                RouteUri.buildUri("/party/room")
                    .putExtra("id", voiceBeCalledBean!!.roomId)
                    .putExtra(
                        "source",
                        if (voiceBeCalledBean != null && voiceBeCalledBean!!.isVirtual) "virtual_call" else "real_call"
                    )
                    .start(null)
            } else if (viewModel.statusState.value?.first == "decline") {
                CallState.callTimer?.cancel()
                CallState.currentUserId = null
                CallState.callTimer = null
                CallState.inCall = false
                CallState.currentUser = null
                PartyChatListener.getInstance().remove("voice_call")
                showToast("You have declined the invitation")
                EventBuilder(if (voiceBeCalledBean!!.isVirtual) "message" else "im")
                    .putString(
                        "action",
                        "reject_call"
                    ).putString("hx_username", voiceBeCalledBean!!.senderHxId)
                    .putString(
                        "criteria",
                        if (viewModel.statusState.value?.second == true) "online" else "offline"
                    )
                    .track()
                // Unlike join, decline finishes only after the cleanup and tracking are done.
                finish()
            }
        }
        FlowObserver.observe(this, viewModel.error) { error: LitNetError ->
            error.message?.let { showToast(it) }
        }
    }


}

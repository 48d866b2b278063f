/*
 * Shows the outgoing voice-call screen for a UserInfo passed in the intent and stores the callee
 * in CallState while the screen is up. Any emission on VoiceCallModel.muteState closes the screen
 * and clears CallState. A back press instead keeps a "voice_call" listener registered for this
 * class.
 */
package com.zenretix.nearby.app.im.voicecall

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.camera.FlowObserver
import app.camera.showToast
import app.partychat.listener.PartyChatListener
import app.voicecall.CallState
import app.voicecall.ui.VoiceCallScreen
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.LitNetError
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.view.WindowCompat
import com.blankj.utilcode.util.BarUtils

@Router(scheme = ".*", host = ".*", path = "/voice/call")
@AndroidEntryPoint
class VoiceCallActivity : Hilt_VoiceCallActivity() {
    private val viewModel: VoiceCallModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
        val navigationBar = Color.parseColor("#ff11101f")
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = navigationBar
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // A missing or wrongly typed extra closes the screen before CallState is touched.
        val userInfo = intent.getSerializableExtra("userInfo") as? UserInfo
        if (userInfo == null) {
            finish()
            return
        }
        // inCall and notifyPeer both come from the isVirtual extra, which defaults to false.
        CallState.inCall = intent.getBooleanExtra("isVirtual", false)
        CallState.currentUser = userInfo
        setContent {
            VoiceCallScreen(
                viewModel,
                onClick = { finish() },
                userInfo,
                notifyPeer = intent.getBooleanExtra("isVirtual", false)
            )
        }

        // The emitted value is ignored, so any emission ends the call.
        FlowObserver.observe(this, viewModel.muteState) {
            finish()
            CallState.callTimer?.cancel()
            CallState.currentUserId = null
            CallState.callTimer = null
            CallState.inCall = false
            CallState.currentUser = null
            PartyChatListener.getInstance().remove("voice_call")
        }
        FlowObserver.observe(this, viewModel.error) { error: LitNetError ->
            error.message?.let { showToast(it) }
        }

    }


    /**
     * super.onBackPressed is not called, so finishing is done by hand below.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Removing before adding leaves one "voice_call" entry, now tied to VoiceCallActivity, and
        // the screen closes without clearing CallState.
        PartyChatListener.getInstance().remove("voice_call")
        PartyChatListener.getInstance().add(VoiceCallActivity::class.java,"voice_call")
        finish()
    }
}

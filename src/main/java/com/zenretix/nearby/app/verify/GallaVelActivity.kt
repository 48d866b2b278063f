/*
 * Routed photo-verification entry screen that checks the session user's photo_verify_status before
 * showing anything. Status 1 or 2 shows a toast and closes at once, and any other value mounts
 * verifyContent with the intent's "from" extra. The activity is on EventBus from onCreate to
 * onDestroy and closes when a GallaVelEvent arrives, which GallaVelCameraActivity posts when its
 * verifyResult emits.
 */
package com.zenretix.nearby.app.verify

import android.os.Bundle
import analyse.EventBuilder
import app.camera.showToast
import app.compose.host.ComposeHost
import app.login2.UserSession
import app.gallavel.verifyContent
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Any scheme and any host match, so only the /photo/verify path selects this screen.
 */
@Router(host = ".*", path = "/photo/verify", scheme = ".*")
class GallaVelActivity : Hilt_GallaVelActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes before the status check, so the early-finish branches register too;
        // onDestroy still unregisters them.
        EventBus.getDefault()
            .register(this)
        EventBuilder("pv").apply {
            setPageName("verification")
            track()
        }
        // 1: verification pending, 2: already verified
        when (UserSession.userInfo.photo_verify_status) {
            1 -> {
                showToast("The verification is in process, please wait for a while.")
                finish()
            }

            2 -> {
                showToast("You've already verified!")
                finish()
            }

            else -> {
                ComposeHost.setComposeContent(this@GallaVelActivity) {
                    val from = intent.getStringExtra("from") ?: ""
                    verifyContent(from)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault()
            .unregister(this)
    }


    /**
     * The event's contents are ignored: any GallaVelEvent closes this screen.
     */
    @Subscribe
    fun submitGallaVelEvent(event: ProfileViewModel.GallaVelEvent) {
        finish()
    }
}

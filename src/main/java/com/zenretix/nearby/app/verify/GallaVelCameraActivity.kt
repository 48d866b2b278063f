/*
 * Camera step of photo verification: shows GallaVelContent bound to a VerifyViewModel and reacts
 * to two of its observed values. Each verifyResult emission sends a tracking event, closes this
 * screen and posts a GallaVelEvent carrying the "from" extra. Each error emission hides the
 * loading indicator and shows the error message as a toast.
 */
package com.zenretix.nearby.app.verify

import android.os.Bundle
import analyse.EventBuilder
import androidx.activity.viewModels
import app.camera.FlowObserver
import app.camera.showToast
import app.compose.host.ComposeHost
import app.gallavel.GallaVelContent
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import com.zenretix.nearby.app.verify.viewmodels.VerifyViewModel
import org.greenrobot.eventbus.EventBus

class GallaVelCameraActivity : Hilt_GallaVelCameraActivity() {
    /**
     * Created lazily by viewModels() on first access and scoped to this activity, so it survives
     * configuration changes.
     */
    val viewModel: VerifyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComposeHost.setComposeContent(this@GallaVelCameraActivity) {
            GallaVelContent(this@GallaVelCameraActivity, viewModel)
        }
        viewModel.apply {
            FlowObserver.observe(this@GallaVelCameraActivity, verifyResult) {
                EventBuilder("profile").apply {
                    putString("action", "verification_submit")
                    track()
                }
                // finish() only schedules closing, so the lines after it still run and the event
                // is still posted.
                finish()
                val from = intent.getStringExtra("from") ?: ""
                // GallaVelActivity subscribes to this event and finishes, so both screens
                // close; "from" is forwarded.
                EventBus.getDefault().post(ProfileViewModel.GallaVelEvent(from))
            }
            FlowObserver.observe(this@GallaVelCameraActivity, error) {
                this@GallaVelCameraActivity.hideLoading()
                // A null message skips the toast, but the loader is hidden either way.
                it.message?.run { showToast(this) }
            }
        }
    }
}

/*
 * Failure callback for an avatar upload: it tracks an upload_photo_fail event with the error
 * message as the reason, hides loading, then toasts the message when it is non-null.
 */
package profile.edit

import analyse.EventBuilder
import android.content.Context
import app.camera.hideLoading
import app.camera.showToast
import com.zenretix.nearby.network.LitNetError

class UpdateAvatarFailLambda(private val context: Context) : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        EventBuilder("virtual_profile").apply {
            putString("action", "upload_photo_fail")
            putString("type", "avatar")
            putString("reason", e.message)
            track()
        }
        context.hideLoading()
        e.message?.let { message -> showToast(message) }
    }
}

package app.chat.conversation

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.bootstrap.NotificationHelper
import com.bumptech.glide.request.target.h_2
import com.zenretix.nearby.NimiApp
import imagetransition.ImageTransition

/** Image loading target that shows a notification with the loaded bitmap, or without it if loading fails. */
class IntentImageTarget(
    val launchIntent: Intent,
    val key: String,
    val text: String
) : h_2() {
    override fun onResourceReady(resource: Any, transition: ImageTransition?) {
        // This assumes the load produced a Bitmap. Any other resource type throws
        // ClassCastException.
        val avatar = (resource as Bitmap)
        NotificationHelper.showNotificationWithBitmap(NimiApp.appInstance, key, text, launchIntent, avatar)
    }

    override fun onLoadFailed(error: Drawable?) {
        // A failed image load still shows the notification, just without the bitmap, so the alert
        // is not lost.
        NotificationHelper.showNotification(NimiApp.appInstance, key, text, launchIntent)
    }
}

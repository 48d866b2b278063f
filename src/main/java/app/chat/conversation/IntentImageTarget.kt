package app.chat.conversation

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.bootstrap.NotificationHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zenretix.nearby.NimiApp

/** Image loading target that shows a notification with the loaded bitmap, or without it if loading fails. */
class IntentImageTarget(
    val launchIntent: Intent,
    val key: String,
    val text: String
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val avatar = resource
        NotificationHelper.showNotificationWithBitmap(NimiApp.appInstance, key, text, launchIntent, avatar)
    }

    override fun onLoadFailed(error: Drawable?) {
        // A failed image load still shows the notification, just without the bitmap, so the alert
        // is not lost.
        NotificationHelper.showNotification(NimiApp.appInstance, key, text, launchIntent)
    }
}

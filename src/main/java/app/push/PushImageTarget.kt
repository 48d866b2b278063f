/*
 * Bridges a Glide bitmap load to NotificationHelper. Whichever callback Glide invokes, it posts
 * one notification with the push title, the message and the intent, using the application context
 * from NimiApp.ContextHolder.
 */
package app.push

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.bean.FcmPushExtraBean
import app.bootstrap.NotificationHelper

// Posts the push notification once the image load ends, with the bitmap when it loaded.
class PushImageTarget(
    private val pushExtra: FcmPushExtraBean,
    private val message: String,
    private val intent: Intent
) : SimpleTarget<Bitmap>() {

    /**
     * The error drawable is ignored, so a failed image load still yields a text-only notification.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        NotificationHelper.showNotification(
            NimiApp.ContextHolder.getContext(),
            pushExtra.hx_push_title,
            message,
            intent
        )
    }

    /**
     * The transition is unused, and the loaded bitmap is passed straight into the notification.
     */
    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        NotificationHelper.showNotificationWithBitmap(
            NimiApp.ContextHolder.getContext(),
            pushExtra.hx_push_title,
            message,
            intent,
            bitmap
        )
    }
}

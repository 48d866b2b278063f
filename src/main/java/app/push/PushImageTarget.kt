package app.push

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.h_2
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.bean.FcmPushExtraBean
import f9.d_2
import kotlin.jvm.internal.j0_2
import app.bootstrap.NotificationHelper

// Posts the push notification once the image load ends, with the bitmap when it loaded.
class PushImageTarget(
    private val pushExtra: j0_2<FcmPushExtraBean>,
    private val message: String,
    private val intent: Intent
) : h_2<Bitmap>() {

    /**
     * A failed image load still posts the notification, without the picture, so the push is never
     * dropped.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        NotificationHelper.showNotification(
            NimiApp.ContextHolder.getContext(),
            pushExtra.b.hx_push_title,
            message,
            intent
        )
    }

    /**
     * On success the loaded bitmap is attached to the same title, message and intent.
     */
    override fun onResourceReady(bitmap: Bitmap, transition: d_2<in Bitmap>?) {
        NotificationHelper.showNotificationWithBitmap(
            NimiApp.ContextHolder.getContext(),
            pushExtra.b.hx_push_title,
            message,
            intent,
            bitmap
        )
    }
}

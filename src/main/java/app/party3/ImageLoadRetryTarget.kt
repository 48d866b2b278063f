/*
 * Glide target that puts a loaded drawable on the image view and, when a load fails, starts it
 * again through PartyChatActivity.loadRoomLevelIcon with the retry count raised by one. Clearing
 * the target does nothing.
 */
package app.party3

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenretix.nearby.party.PartyChatActivity

class ImageLoadRetryTarget(private val retryCount: Int,private val maxRetries: Int,private val imageView: ImageView,private val activity: PartyChatActivity,private val url: String ) : CustomTarget<Drawable>() {
    override fun onResourceReady(element: Drawable, transition: Transition<in Drawable>?) {
        val resource = (element as Drawable)
        imageView.setImageDrawable(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        var retry = retryCount
        // Retries stop once the count reaches maxRetries; e.g. with maxRetries 3 and a starting
        // count of 0, failures retry with counts 1, 2 and 3, and the failure at 3 ends the chain.
        if (retryCount < maxRetries) {
            retry += 1
            PartyChatActivity.loadRoomLevelIcon(
                retry,
                maxRetries,
                imageView,
                activity,
                url
            )
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}

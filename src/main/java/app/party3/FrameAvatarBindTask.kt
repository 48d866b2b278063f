/*
 * Binds a user's round avatar and an optional decorative frame onto a FrameAvatarView, as a
 * Runnable that can be posted and run later. run stops at once when the view's detached flag is
 * set, which FrameAvatarLayoutListener keeps current. The avatar loads through Glide with a circle
 * crop. The frame layer is an image view that framePlaceHolder creates the first time it is
 * needed. The frame is chosen in this order: cleared when showFrame is false or there is no user,
 * a fixed drawable for two listed ids, cleared when frame_uri is empty, and otherwise loaded from
 * its full URL.
 */
package app.party3

import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.camera.avatarUrl
import app.camera.toFullUrl
import app.files.AppLog
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.FrameAvatarView
import com.zenretix.nearby.party.view.AvatarView
import imageloader.ImagePreloader

class FrameAvatarBindTask(private val frameAvatarView: FrameAvatarView, private val userInfo: UserInfo?, private val showFrame: Boolean) :
    Runnable {
    override fun run() {
        // Returning here leaves both the avatar and the frame as they were while the view is off
        // the window.
        if (frameAvatarView.detached) {
            AppLog.logMessage("FrameAvatarView", "FrameAvatarView is detached, skip bind")
            return
        }
        val avatarView = frameAvatarView.avatarView
        if (avatarView == null) {
            AppLog.logMessage("FrameAvatarView", "avatarView is not initialized")
        } else {
            if (!ActivityCompatHelper.assertValidRequest(avatarView.context)) {
                AppLog.logMessage("FrameAvatarView", "ActivityCompatHelper.assertValidRequest failed")
            } else if (userInfo == null || avatarView(userInfo, avatarView) == null) {
                AppLog.logMessage("FrameAvatarView", "info is null")
                // Resource 0 clears the image, so a recycled view does not keep showing the
                // previous user's avatar.
                avatarView.setImageResource(0)
            }
        }

        if (!showFrame) {
            frameAvatarView.imageView?.setImageResource(0)
            return
        }

        if (userInfo != null) {
            framePlaceHolder()
            val uid = userInfo.user_id.toString()
            // official accounts always show the fixed official frame
            if (uid == "391052314124746752" || uid == "383594043285798917") {
                frameAvatarView.imageView?.setImageResource(R.drawable.frame_official_account)
                return
            }
            val imageUri = userInfo.frame_uri
            if (imageUri.isNullOrEmpty()) {
                frameAvatarView.imageView?.setImageResource(0)
                return
            }

            // Below Android P the frame loads through Glide; from P on it goes through
            // ImagePreloader. Both use the frame_uri expanded by toFullUrl.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Glide.with(frameAvatarView.imageView!!).load(imageUri.toFullUrl())
                    .into(frameAvatarView.imageView!!)
                return
            }
            ImagePreloader.loadImage(frameAvatarView.imageView!!, imageUri.toFullUrl())
            return
        }
        frameAvatarView.imageView?.setImageResource(0)
    }

    private fun avatarView(info: UserInfo, avatarView: AvatarView): Any? {
        return Glide.with(avatarView).load(info.avatar_url.avatarUrl()).circleCrop().into(avatarView)
    }

    private fun framePlaceHolder() {
        if (frameAvatarView.imageView == null) {
            val v = AppCompatImageView(frameAvatarView.context)
            frameAvatarView.imageView = v
            frameAvatarView.setClipChildren(false)
            frameAvatarView.setClipToPadding(false)
            val rs = frameAvatarView.defaultScale
            // The size is read once, from the current size times defaultScale. A scale of 1.2 on a
            // 100x100 view gives a 120x120 frame, and clipping is turned off here and on the
            // parent so it can overflow. A view not yet laid out (width 0) gets a 0x0 frame.
            val par = FrameLayout.LayoutParams((rs * frameAvatarView.width).toInt(), (rs * frameAvatarView.height).toInt())
            par.gravity = Gravity.CENTER
            frameAvatarView.addView(v, par)
            val p = frameAvatarView.parent
            if (p is ViewGroup) {
                p.setClipChildren(false)
                p.setClipToPadding(false)
            }
        }
    }
}

/*
 * Draws the room's background from the current room's animation_url as either a PAG animation or a
 * decoded bitmap, and falls back to the party_chat_bg image when there is no url. The file comes
 * from ImagePreloader's cache; when it is not cached yet, a preload starts and the current view
 * stays as it is, so refreshBackground must be called again once the file is ready. At most one of
 * pagView and imageView is attached at a time, because showing one removes the other. currentUrl
 * keeps an unchanged url from being applied twice.
 */
package com.zenretix.nearby.party.view

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenretix.app.R
import imageloader.ImagePreloader
import org.libpag.PAGImageView
import org.libpag.PAGScaleMode
import app.party3.PartyRoomManager
import app.party.RoomBackgroundLayoutListener
import app.files.AppLog

class PartyRoomBackgroundView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var pagView: PAGImageView? = null
    private var imageView: ImageView? = null

    /**
     * The last url actually applied, or "" for the default image; it is set only after the file is
     * found in the cache, so an uncached url is tried again on the next refresh.
     */
    private var currentUrl: String? = null

    override
    fun onFinishInflate() {
        super.onFinishInflate()
        refreshBackground()
    }

    fun refreshBackground() {
        val animationUrl = PartyRoomManager.getInstance().room?.room?.background_info?.animation_url

        // TextUtils.isEmpty is true for both null and "", and both lead to the default image.
        if (!TextUtils.isEmpty(animationUrl)) {
            val file = ImagePreloader.getCachedFile(animationUrl!!)

            if (file == null) {
                AppLog.logMessage("PartyRoomBackgroundView", "file is null")

                ImagePreloader.preload(animationUrl, "")

                return
            }

            // This check comes after the cache lookup, so a url whose file was missing earlier is
            // still applied once it is cached.
            if (animationUrl == currentUrl) {
                AppLog.logMessage("PartyRoomBackgroundView", "same theme decoration")

                return
            }

            currentUrl = animationUrl

            // PagFileChecker decides from the file itself whether it is played as PAG or decoded
            // as an image.
            if (PagFileChecker.isPag(file)) {
                imageView?.also {
                    removeView(it)

                    imageView = null
                }

                pagView ?: run {
                    pagView = PAGImageView(context).apply {
                        pagView = this

                        addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                    }
                }

                pagView?.apply {
                    setPath(file.absolutePath)
                    scaleMode = PAGScaleMode.Zoom
                    viewTreeObserver.addOnGlobalLayoutListener(RoomBackgroundLayoutListener(this))
                }
            } else {
                pagView?.also {
                    removeView(it)

                    pagView = null
                }

                if (imageView == null) {
                    imageView = ImageView(context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP

                        addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                    }
                }

                // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves
                // the image view empty.
                imageView?.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
            }
        } else {
            // Resetting to "" means any later non-empty url counts as a change.
            currentUrl = ""

            pagView?.also {
                removeView(it)

                pagView = null
            }

            if (imageView == null) {
                imageView = ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP

                    addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                }
            }

            imageView?.setImageResource(R.mipmap.party_chat_bg)
        }
    }
}

/*
 * Frame layout that, unless styled attribute index 2 asks to hide it, fills itself with a
 * centre-cropped AvatarView and registers a FrameAvatarLayoutListener for global layout passes.
 * The detached flag mirrors window attachment: it is false after attach and true after detach, and
 * its setter is exposed to Java as markDetached.
 */
package com.zenretix.nearby.party

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import app.di.StyleableIds

import app.party3.FrameAvatarLayoutListener

import com.zenretix.nearby.party.view.AvatarView

class FrameAvatarView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    val defaultScale = 1.5f
    var avatarView: AvatarView? = null
    var imageView: AppCompatImageView? = null
    @set:JvmName("markDetached")
    var detached = false

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.FrameAvatarView)
        // Both dimension attributes are read, but their values are discarded.
        a.getDimension(1, 0f)
        a.getDimension(0, 0f)
        val hideSource = a.getBoolean(2, false)
        a.recycle()

        if (!hideSource) {
            val sourceView = AvatarView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                avatarView = this
            }
            // Both sides are -1 (MATCH_PARENT), so the avatar fills the frame, centred.
            addView(sourceView, LayoutParams(-1, -1).apply { gravity = Gravity.CENTER })
        }

        viewTreeObserver.addOnGlobalLayoutListener(FrameAvatarLayoutListener(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached = true
    }
}

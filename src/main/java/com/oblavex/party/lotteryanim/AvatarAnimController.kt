/*
 * Drives the end phase of an avatar animation played on a LottieAnimationView. When a Lottie
 * animation ends, the listener checks the current bean. With no local result ids it posts the next
 * task at once. Otherwise it shows the result image and posts the next task three seconds later.
 * Two-dice results load that image through Glide, and other local beans use a resource id.
 * currentBean must be set before the animation ends, and reset clears the view and marks the bean
 * as not animating.
 */
package com.oblavex.party.lotteryanim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.avatar.anim.AvatarConfigHolder
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import imageloader.ImagePreloader
import task.AvatarAnimTask

class AvatarAnimController(val view: LottieAnimationView) {

    /**
     * Bean being played; AvatarAnimPlayView sets it before starting playback, and the end listener
     * reads it.
     */
    var currentBean: AvatarAnimBean? = null

    var callback: AvatarAnimCallback? = null
    /**
     * Bound to the main looper so posted tasks run on the UI thread, where the view may be
     * changed.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * One task instance is posted by every end path, so removing this handler's callbacks cancels
     * any pending run of it.
     */
    val nextRunnable = AvatarAnimTask(this, 2)

    interface AvatarAnimCallback {
        /** 实现方需返回一个真正的 file_id */
        fun resolveFileId(bean: AvatarAnimBean?): String?

        fun onAnimEnd(bean: AvatarAnimBean?)

        /** 判断是否可以播放动画 */
        fun isReady(): Boolean

        /** 是否需要预先准备动画结果 */
        fun shouldPrepareResult(): Boolean

        /** 结果准备好后回调 */
        fun onResultReady(bean: AvatarAnimBean?) {}

        /** 所有 fileid 均不可用时回调 */
        fun onFallback() {}
    }


    val animListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            val bean = currentBean!!

            val resultIds = bean.localAnimationResultIds
            // A null or empty result list means there is no result frame to show, so the next task
            // runs without the three-second pause.
            if (resultIds == null || resultIds.size == 0) {
                handler.post(nextRunnable)
                return
            }
            try {
                val view = view
                // Two-dice results come from a remote image: the URL is ImagePreloader.baseUrl
                // followed by the GAME_SZ_IDS entry at resultIndex, cached on disk in both
                // original and transformed form.
                if (bean.isDice2()) {
                    val request = Glide.with(view.context)
                        .load(
                            ImagePreloader.baseUrl +
                                    AvatarConfigHolder.config.GAME_SZ_IDS
                                        .get(bean.resultIndex)
                        )
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    request.into(object :
                        CustomTarget<Drawable>() {
                        // Each target outcome (cleared, failed or ready) schedules the next task,
                        // so the sequence goes on even when the image does not load.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            handler.postDelayed(nextRunnable, 3000L)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            handler.postDelayed(nextRunnable, 3000L)
                        }

                        override fun onResourceReady(
                            resource: Drawable, transition: Transition<in Drawable>?
                        ) {
                            view.setImageDrawable(resource)
                            handler.postDelayed(nextRunnable, 3000L)
                        }
                    })
                } else {
                    // Other local beans treat resultIndex as a position in
                    // localAnimationResultIds; for example, index 2 shows the third resource.
                    view.setImageResource(resultIds[bean.resultIndex])
                    view.handler.postDelayed(nextRunnable, 3000L)
                }
            } catch (e: Exception) {
                Log.e("SimpleAvatarAnimView", "doLocalLogicByLottieAnim", e)
                handler.postDelayed(nextRunnable, 3000L)
            }
        }
    }

    /**
     * Clears the frame, any view animation and any pending Glide request on the view; exceptions
     * are printed and ignored.
     */
    fun reset() {
        try {
            currentBean?.isAnimating = false
            view.setImageDrawable(null)
            view.clearAnimation()
            Glide.with(view.context).clear(
                (
                    view
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

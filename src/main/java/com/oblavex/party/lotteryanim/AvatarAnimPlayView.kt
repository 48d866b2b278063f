/*
 * Lottie view that starts an avatar animation for a bean and passes the end handling to an
 * AvatarAnimController. playAnim needs a callback set through setAvatarAnimListener that reports
 * itself ready. It then records the bean and picks a random result if the user sent it. After that
 * it takes one of three paths: a WebP coin animation loaded by URL, a Lottie asset from
 * localResId, or a remote file resolved by the callback. Pending controller tasks are dropped when
 * the view leaves the window.
 */
package com.oblavex.party.lotteryanim

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import app.avatar.anim.AvatarAnimLoader
import app.avatar.anim.AvatarConfigHolder
import app.avatar.anim.LotteryAnimEndCallback
import app.avatar.anim.LotteryAnimEndOnlyCallback
import com.airbnb.lottie.LottieAnimationView
import imageloader.ImagePreloader
import java.util.Random

class AvatarAnimPlayView(
    context: Context?,
    attrs: AttributeSet?
) : LottieAnimationView(context, attrs) {

    val controller = AvatarAnimController(this)

    fun setAvatarAnimListener(listener: AvatarAnimController.AvatarAnimCallback?) {
        controller.callback = listener
    }

    fun playAnim(bean: AvatarAnimBean) {
        val callback = controller.callback ?: return
        if (!callback.isReady()) return

        val current = controller.currentBean
        // A local animation that is still running blocks a new one, while a remote animation can
        // be replaced mid-play.
        if (current?.isLocal() == true && current.isAnimating) return

        controller.currentBean = bean
        if (controller.currentBean == null) return

        when {
            bean.isLocal() -> bean.fillLocal()
            // A remote bean with no resolvable file id goes on to the fallback below.
            TextUtils.isEmpty(callback.resolveFileId(controller.currentBean)) -> Unit
        }

        bean.isAnimating = true
        controller.view.visibility = VISIBLE

        // 检查是否需要预先准备结果
        if (callback.shouldPrepareResult() && bean.fromSend) {  // 只有主动发送的才准备结果
            if (bean.isLocal()) {
                // 随机生成结果
                val resultIds = bean.localAnimationResultIds
                if (resultIds != null) {
                    // For a list of six ids, i is 0 to 5; two-dice beans keep the id stored at i,
                    // and other beans keep i itself.
                    val i = Random().nextInt(resultIds.size)
                    val index1 = if (bean.isDice2()) resultIds[i] else i
                    bean.resultIndex = index1
                }
            }
            // 结果准备好了，通知回调
            callback.onResultReady(bean)
        }
        if (bean.isLocal()) {
            if (bean.isLocalWebPAnim()) {
                val s = AvatarConfigHolder.config
                val gameCoinIds = s.GAME_COIN_IDS
                // The coin URL exists only when the bean is a coin and resultIndex falls inside
                // GAME_COIN_IDS; otherwise nothing is loaded here and no end callback is attached.
                val url = if (bean.isCoin() && bean.resultIndex < gameCoinIds.size) {
                    val base = ImagePreloader.baseUrl
                    val id = s.GAME_COIN_IDS.get(bean.resultIndex)
                    base + id
                } else null
                url?.let {
                    AvatarAnimLoader.loadAvatarAnim(
                        controller.view, it,
                        LotteryAnimEndCallback(controller, controller.view)
                    )
                }
            } else {
                if (!TextUtils.isEmpty(bean.localResId)) {
                    val drawable = controller.view
                    // Removing before adding keeps a single registration of the shared listener
                    // when the view plays many times.
                    drawable.removeAnimatorListener(controller.animListener)
                    drawable.addAnimatorListener(controller.animListener)
                    controller.view.setAnimation(bean.localResId)
                    drawable.playAnimation()
                }
            }
        } else {
            // The callback's file id wins and the bean's own fileid is the fallback; only when
            // this leaves null does onFallback run and the next task post at once.
            var id = callback.resolveFileId(bean)
            if (TextUtils.isEmpty(id)) id = bean.fileid
            id?.let {
                AvatarAnimLoader.loadAvatarAnim(
                    controller.view,
                    it,
                    LotteryAnimEndOnlyCallback(controller)
                )
            } ?: run {
                callback.onFallback()
                controller.handler.postDelayed(controller.nextRunnable, 0)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A null token removes every pending post on the controller's handler, including the
        // delayed next task.
        controller.handler.removeCallbacksAndMessages(null)
    }
}

/*
 * Spins the child image with id center and, while attached to a window, feeds the room audio
 * mixer's current music into a MusicInfoObserver. When inflation finishes, the view looks up that
 * image and starts an endless linear rotation. On attach it registers the observer forever and
 * keeps a closure that removes it. On detach it runs that closure and clears it.
 */
package com.zenretix.nearby.party.feature.music

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.zenretix.app.R
import com.oblavex.partymusic.MusicInfo
import app.party.music.MusicFloatClickListener
import app.party.music.MusicInfoObserver
import app.party3.PartyRoomManager

class MusicFloatEntry(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    lateinit var centerView: ImageView

    init {
        setOnClickListener(MusicFloatClickListener(this))
    }

    val observer: Observer<MusicInfo> = MusicInfoObserver(this)

    private var removeMusicObserver: (() -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
        // With no room or no audio mixer at attach time, nothing is registered and the later
        // detach does nothing.
        val manager = PartyRoomManager.getInstance().room ?: return
        val musicController = manager.audioMixer ?: return
        val liveData = musicController.currentMusicLiveData
        liveData.observeForever(observer)
        // observeForever has no lifecycle to end it, so this closure holds the exact LiveData that
        // must drop the observer.
        removeMusicObserver = { liveData.removeObserver(observer) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) {
            return
        }
        removeMusicObserver?.invoke()
        removeMusicObserver = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        centerView = findViewById(R.id.center)
        startRotation()
    }

    fun startRotation() = with(centerView) {
        // Pivots at half the view's own width and height, so it turns about its centre once every
        // five seconds.
        val rotateAnimation = RotateAnimation(
            0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F
        )
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.duration = 5000
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.fillAfter = true
        startAnimation(rotateAnimation)
    }


    companion object {
        const val INITIAL_STATE = 0
    }
}

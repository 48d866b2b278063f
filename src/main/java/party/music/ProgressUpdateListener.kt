/*
 * Drives the fragment's progress display: each animator tick, read as milliseconds, sets the time
 * label, so 95000 shows 01:35, and the bar position.
 */
package party.music

import android.animation.ValueAnimator

class ProgressUpdateListener(val fragment: PartyMusicFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val i = PartyMusicFragment.DEFAULT_INDEX
        fragment.binding.musicProcessCurrent.text =
            PartyMusicFragment.formatTime(animation.animatedValue as Int / 1000)
        fragment.binding.musicProcess.setProgress((animation.animatedValue as Int).toFloat())
    }
}

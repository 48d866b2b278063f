/*
 * Ties the playback progress bar to the engine: touching the bar stops the fragment's progress
 * animator so it does not move the thumb during a drag, releasing restarts it from the engine
 * position, and user drags seek the engine to the left value.
 */
package party.music

import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.OnRangeChangedListener

/**
 * 拖动播放进度
 */
class PlaybackSeekListener(val fragment: PartyMusicFragment) :
    OnRangeChangedListener {
    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        fragment.cancelProgressAnimation()
    }

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        fragment.startProgressAnimation()
    }

    override fun onRangeChanged(
        view: RangeSeekBar,
        leftValue: Float,
        rightValue: Float,
        isFromUser: Boolean
    ) {
        if (isFromUser) {
            val vm = fragment.viewModel ?: return
            vm.engine?.setAudioMixingPosition(leftValue.toInt())
        }
    }
}

/*
 * Bottom sheet that mirrors the host's music controller, showing the current track, elapsed and
 * total time, a position bar and a volume bar. onCreateView builds the binding by hand and fails
 * fast if a required view is missing. onViewCreated dismisses the sheet unless a host, a
 * controller and a current track all exist, then wires buttons, seek bars and observers and
 * finishes with refreshDisplay. Between engine updates a linear ValueAnimator moves the position
 * bar in real time. progressAnimator holds at most one animator, which is cancelled on track
 * change, drag start, pause and view teardown.
 */
package party.music

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.sheet.BaseBottomSheetFragment
import app.ui.binding.PlayFloatWindowBinding
import analytics.events.EventLoggerHolder
import com.jaygoo.widget.RangeSeekBar
import com.oblavex.partymusic.MusicInfo
import com.zenretix.app.R
import notification2.HostRegistry
import org.json.JSONException
import org.json.JSONObject
import com.jaygoo.widget.OnRangeChangedListener
import androidx.viewbinding.ViewBindings

/**
 * Floating player window — shows current track info and playback controls.
 */
open class PlayFloatWindow : BaseBottomSheetFragment() {
    /**
     * Set in onCreateView; every use here sits in view callbacks that run after it.
     */
    lateinit var binding: PlayFloatWindowBinding
    /**
     * Taken from the host in onViewCreated; the listeners below dereference it with !! and so
     * depend on that assignment having run.
     */
    var controller: MusicController? = null
    /**
     * The one running position animator, or null; each starter cancels the previous one before
     * replacing it.
     */
    var progressAnimator: ValueAnimator? = null

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Turns whole seconds into zero-padded minutes:seconds and wraps hours away: 95 gives
         * 01:35, and 3725 gives 02:05 because 62 minutes modulo 60 is 2.
         */
        @JvmStatic
        fun formatTime(seconds: Int): String {
            val s = seconds % 60
            val m = (seconds / 60) % 60
            return "${if (m < 10) "0" else ""}$m:${if (s < 10) "0" else ""}$s"
        }
    }

    /**
     * Repaints from the controller's state, so it can follow any change. Each call also reinstalls
     * the position bar listener and the play button listener, so both act on the track shown now.
     */
    fun refreshDisplay() {
        val c = controller
        val current = c?.currentMusic
        // With nothing playing, only the status block and the volume panel are hidden; the sheet
        // stays open.
        if (c == null || current == null) {
            binding.playStatus.visibility = View.GONE
            binding.playVolLayout.visibility = View.GONE
            return
        }

        binding.playStatus.visibility = View.VISIBLE
        c.currentMusic?.let { m ->
            binding.musicTitle.text = m.title
            binding.musicDesc.text = m.artist
        }

        val track = current
        binding.musicTitle.text = track.title
        binding.musicDesc.text = track.artist
        // Status 1 counts as playing, so the button offers pause; any other status shows play.
        binding.playIcon.setImageResource(
            if (track.status == 1) R.drawable.party_music_pause
            else R.drawable.party_music_play
        )

        // Position and duration are treated as milliseconds. For example, 95000 and 240000 show
        // 01:35 and 04:00, and the raw values set the bar's range and progress.
        val pos = c.position.toInt() / 1000
        val dur = c.duration.toInt() / 1000
        binding.musicProcessCurrent.text = formatTime(pos)
        binding.musicProcessTotal.text = formatTime(dur)
        // A failure inside the seek bar is printed and swallowed, so the animator step below still
        // runs.
        try {
            binding.musicProcess.setRange(0f, c.duration.toFloat(), binding.musicProcess.minInterval)
            binding.musicProcess.setProgress(c.position.toFloat())
        } catch (e: Exception) { e.printStackTrace() }

        if (track.status == 1) {
            startProgressAnimation(c.position.toInt(), c.duration.toInt())
        } else {
            progressAnimator?.let { it.cancel(); progressAnimator = null }
        }

        // On touch start the animation stops so it does not fight the finger. Drags seek the
        // engine, and release resumes animating.
        binding.musicProcess.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(seekBar: RangeSeekBar, isLeft: Boolean) {
                progressAnimator?.let { a -> a.cancel(); progressAnimator = null }
            }
            override fun onRangeChanged(seekBar: RangeSeekBar, v: Float, rightValue: Float, fromUser: Boolean) {
                // fromUser screens out the animator's own setProgress calls, so ticks never seek
                // the engine.
                if (fromUser) controller!!.engine?.setAudioMixingPosition(v.toInt())
            }
            override fun onStopTrackingTouch(seekBar: RangeSeekBar, isLeft: Boolean) {
                val ctrl = controller!!
                // Restarts from the controller's reported position, not the dragged value.
                startProgressAnimation(ctrl.position.toInt(), ctrl.duration.toInt())
            }
        })

        // Bound on each refresh so the handler holds the current track, not one from an earlier
        // refresh.
        LogUtil.setClick(binding.playIcon, FloatPlayPauseClickListener(this, track))
    }

    /**
     * Runs at real-time speed: the duration is end minus start, with a linear interpolator. Start
     * 95000 and end 240000 run for 145 seconds, one bar millisecond per wall-clock millisecond.
     */
    fun startProgressAnimation(start: Int, end: Int) {
        progressAnimator?.let {
            it.cancel()
            progressAnimator = null
        }
        // A finished or zero-length track gets no animator; the old one is already cancelled
        // above.
        if (end <= start) return
        // Resets the range to the passed end so a changed duration still fits the bar.
        binding.musicProcess.setRange(0f, end.toFloat(), binding.musicProcess.minInterval)
        val animator = ValueAnimator.ofInt(start, end)
        progressAnimator = animator
        animator.duration = (end - start).toLong()
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            binding.musicProcessCurrent.text = formatTime(it.animatedValue as Int / 1000)
            binding.musicProcess.setProgress((it.animatedValue as Int).toFloat())
        }
        animator.start()
    }

    /**
     * Cancels first, because the update listener writes into binding views that are about to go.
     */
    override fun onDestroyView() {
        progressAnimator?.let {
            it.cancel()
            progressAnimator = null
        }
        super.onDestroyView()
    }

    /**
     * Looks up each required child in a fixed order. The root must be a LinearLayout, or the cast
     * fails.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        // Inflated without a parent, so no container layout parameters are applied to the root.
        val inflated = inflater.inflate(R.layout.party_music_float_window, null, false)
        // missingId is set before each lookup, so when the chain breaks the exception names the
        // first absent ID.
        var missingId = R.id.close
        val btnClose = ViewBindings.findChildViewById<ImageView>(inflated, R.id.close)
        if (btnClose != null) {
            missingId = R.id.music_close
            val musicClose = ViewBindings.findChildViewById<ImageView>(inflated, R.id.music_close)
            if (musicClose != null) {
                missingId = R.id.music_desc
                val musicDesc = ViewBindings.findChildViewById<TextView>(inflated, R.id.music_desc)
                if (musicDesc != null) {
                    missingId = R.id.music_process
                    val musicProcess = ViewBindings.findChildViewById<RangeSeekBar>(inflated, R.id.music_process)
                    if (musicProcess != null) {
                        missingId = R.id.music_process_current
                        val musicProcessCurrent =
                            ViewBindings.findChildViewById<TextView>(inflated, R.id.music_process_current)
                        if (musicProcessCurrent != null) {
                            missingId = R.id.music_process_total
                            val musicProcessTotal =
                                ViewBindings.findChildViewById<TextView>(inflated, R.id.music_process_total)
                            if (musicProcessTotal != null) {
                                missingId = R.id.music_title
                                val musicTitle = ViewBindings.findChildViewById<TextView>(inflated, R.id.music_title)
                                if (musicTitle != null) {
                                    missingId = R.id.music_vol
                                    val musicVol = ViewBindings.findChildViewById<ImageView>(inflated, R.id.music_vol)
                                    if (musicVol != null) {
                                        missingId = R.id.play_icon
                                        val playIcon =
                                            ViewBindings.findChildViewById<AppCompatImageView>(inflated, R.id.play_icon)
                                        if (playIcon != null) {
                                            missingId = R.id.play_last
                                            val playLast =
                                                ViewBindings.findChildViewById<ImageView>(inflated, R.id.play_last)
                                            if (playLast != null) {
                                                missingId = R.id.play_next
                                                val playNext =
                                                    ViewBindings.findChildViewById<ImageView>(inflated, R.id.play_next)
                                                if (playNext != null) {
                                                    missingId = R.id.play_status
                                                    val playStatus = ViewBindings.findChildViewById<ConstraintLayout>(
                                                        inflated, R.id.play_status
                                                    )
                                                    if (playStatus != null) {
                                                        missingId = R.id.play_vol_layout
                                                        val playVolLayout = ViewBindings.findChildViewById<LinearLayout>(
                                                            inflated, R.id.play_vol_layout
                                                        )
                                                        if (playVolLayout != null) {
                                                            missingId = R.id.seekbar
                                                            val seekbar = ViewBindings.findChildViewById<RangeSeekBar>(
                                                                inflated, R.id.seekbar
                                                            )
                                                            if (seekbar != null) {
                                                                missingId = R.id.to_list
                                                                val toList = ViewBindings.findChildViewById<ImageView>(
                                                                    inflated, R.id.to_list
                                                                )
                                                                if (toList != null) {
                                                                    val root = inflated as LinearLayout
                                                                    binding = PlayFloatWindowBinding(
                                                                        root,
                                                                        btnClose,
                                                                        musicClose,
                                                                        musicDesc,
                                                                        musicProcess,
                                                                        musicProcessCurrent,
                                                                        musicProcessTotal,
                                                                        musicTitle,
                                                                        musicVol,
                                                                        playIcon,
                                                                        playLast,
                                                                        playNext,
                                                                        playStatus,
                                                                        playVolLayout,
                                                                        seekbar,
                                                                        toList
                                                                    )
                                                                    return root
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; that ID's resource name goes into the
        // message.
        throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(missingId)}")
    }

    /**
     * Dismisses before wiring anything when the host, the controller or the current track is
     * missing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = HostRegistry.host
        if (holder == null) {
            dismiss()
            return
        }
        controller = holder.getController()
        val c = controller ?: run { dismiss(); return }
        if (c.currentMusic == null) {
            dismiss()
            return
        }
        try {
            // The volume bar spans 0 to 100 in steps of 1 and starts at the engine's publish
            // volume, or 0 with no engine.
            binding.seekbar.setRange(0f, 100f, 1f)
            val vol = c.engine?.audioMixingPublishVolume ?: 0
            binding.seekbar.setProgress(vol.toFloat())
        } catch (e: Exception) {
            LogUtil.log("PlayFloatWindows", e.message)
        }

        // Bound to the view lifecycle, so it stops with the view. A track change cancels the
        // animator and repaints, and the repaint reads the track from the controller.
        c.currentMusicLiveData.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                val newTrack = value as MusicInfo?
                progressAnimator?.let {
                    it.cancel()
                    progressAnimator = null
                }
                refreshDisplay()
            }
        })

        // On any volume change the bar is set to the engine's current publish volume, or 0 without
        // an engine.
        c.volumeLiveData.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(vol: Any?) {
                val level = vol as Int?
                binding.seekbar.setProgress((controller!!.engine?.audioMixingPublishVolume ?: 0).toFloat())
            }
        })

        binding.seekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(slider: RangeSeekBar, isLeft: Boolean) {}
            override fun onRangeChanged(slider: RangeSeekBar, v: Float, rightValue: Float, fromUser: Boolean) {
                // The fromUser check keeps the observer's setProgress above from echoing back into
                // setVolume.
                if (fromUser) controller!!.setVolume(v.toInt(), true)
            }
            override fun onStopTrackingTouch(slider: RangeSeekBar, isLeft: Boolean) {}
        })

        // Logs an off_music action with the host's room label before stopping playback and
        // dismissing.
        binding.musicClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val props = JSONObject()
                try { props.put("action", "off_music") } catch (e: JSONException) { e.printStackTrace() }
                val room = HostRegistry.host!!.getLabel()
                try { props.put("room_id", room) } catch (e: JSONException) { e.printStackTrace() }
                if (!TextUtils.isEmpty(null)) {
                    try { props.put("action", null) } catch (e: JSONException) { e.printStackTrace() }
                }
                EventLoggerHolder.logger.logEvent("voice_room", props)
                controller!!.stop()
                dismiss()
            }
        })

        binding.toList.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Shown through the activity's fragment manager, not this fragment's, before this
                // sheet is dismissed.
                PlayListFragment().show(requireActivity().supportFragmentManager, "")
                dismiss()
            }
        })

        // Previous and next are bound once here, while play/pause is rebound on each refresh.
        LogUtil.setClick(binding.playNext, PlayNextClickListener(this))
        LogUtil.setClick(binding.playLast, PlayLastClickListener(this))

        binding.close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) { dismiss() }
        })

        binding.musicVol.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The constants 0 and 8 are View.VISIBLE and View.GONE, so each tap flips the
                // volume panel.
                binding.playVolLayout.visibility =
                    if (binding.playVolLayout.visibility == 0) 8 else 0
            }
        })

        // Runs last so the first paint happens with every listener and observer already in place.
        refreshDisplay()
    }
}

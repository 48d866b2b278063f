package com.zenretix.nearby.party.view

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.party3.PartyRoomManager
import imageloader.ImagePreloader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.coroutines.launch
import task.FocusAndResetTask

/**
 * A tap on a sound effect: highlights it (its animation plays in the row), plays its downloaded file through the
 * voice engine (published, so the room hears it), sends it to the room, and clears the highlight after [RESET_DELAY_MS].
 */
class SoundEffectClickListener(private val adapter: SoundEffectView.SoundEffectAdapter) : OnItemClickListener {
    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val effect = adapter.getItem(position)
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.handler.removeCallbacksAndMessages(null)
        adapter.handler.postDelayed(FocusAndResetTask(adapter, 0), RESET_DELAY_MS)
        ImagePreloader.getCachedFile(effect.effect_file)?.let {
            PartyRoomManager.getInstance().room?.rtcManager?.rtcEngine?.audioEffectManager
                ?.playEffect(position, it.absolutePath, 0, 1.0, 0.0, 100.0, true)
        }
        (view.context as? LifecycleOwner)?.lifecycleScope?.launch {
            runCatching { adapter.sendSoundEffect(effect) }
        }
    }

    companion object {
        const val RESET_DELAY_MS = 3000L
    }
}

/*
 * Shows a horizontal strip of sound effects: inflation binds the layout, installs a horizontal
 * RecyclerView with the inner adapter and loads one PAG animation from assets. Each row compares
 * its position with the adapter's selectedPosition; the selected row plays the shared animation in
 * place of its icon, and other rows show the effect's thumbnail. The adapter's handler is cleared
 * on detach, and sendSoundEffect posts an effect's name to the party API for the current room.
 */
package com.zenretix.nearby.party.view

import com.chad.library.adapter.base.BaseQuickAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SoundEffectListBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import app.camera.loadThumbnail
import app.net.ApiHolder
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGScaleMode
import app.party.PagPlayLayoutListener
import app.party3.PartyApi
import app.party3.PartyRoomManager
import app.util.DensityUtils

class SoundEffectView : FrameLayout {

    lateinit var binding: SoundEffectListBinding

    lateinit var adapter: SoundEffectAdapter

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Drops every pending callback and message on the adapter's handler, so nothing queued there
     * runs after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        adapter.handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * binding and adapter are lateinit and first set here, so onDetachedFromWindow must not run
     * before inflation finishes or reading adapter throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SoundEffectListBinding.bind(this)
        adapter = SoundEffectAdapter()
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // One PAGFile is loaded here and used as the composition of whichever row is selected.
        pagFile = PAGFile.Load(
            NimiApp.appInstance.assets,
            "party_sound_effect.pag"
        )
    }

    var pagFile: PAGFile? = null

    inner class SoundEffectAdapter :
        BaseQuickAdapter<SoundEffect, BaseViewHolder>(R.layout.party_sound_effect_item, null) {
        /**
         * Adapter position of the highlighted row; NO_POSITION means no row is selected.
         */
        var selectedPosition = RecyclerView.NO_POSITION
        /**
         * Uses the looper of the thread that builds the adapter; myLooper() is null on a thread
         * without one, so construction must happen on a looper thread.
         */
        val handler = Handler(Looper.myLooper()!!)

        init {
            setOnItemClickListener(SoundEffectClickListener(this))
        }

        override fun convert(holder: BaseViewHolder, item: SoundEffect) {
            val pos = holder.absoluteAdapterPosition
            val isChecked = selectedPosition == pos
            holder.setText(R.id.tv_name, item.effect_name)
            holder.itemView.isSelected = isChecked
            val icon = holder.getView<ImageView>(R.id.icon)
            // Setting isSelected on itemView above also marks its child views selected, so this
            // branch follows isChecked.
            if (icon.isSelected) {
                holder.setVisible(R.id.pag_view, true)
                val pagView = holder.getView<PAGImageView>(R.id.pag_view)
                pagView.setComposition(pagFile)
                pagView.setRepeatCount(1)
                pagView.setScaleMode(PAGScaleMode.Zoom)
                pagView.viewTreeObserver
                    .addOnGlobalLayoutListener(PagPlayLayoutListener(pagView))
                // INVISIBLE rather than GONE keeps the icon's space, so the row keeps its size
                // while the animation plays.
                icon.visibility = View.INVISIBLE
            } else {
                icon.visibility = View.VISIBLE
                holder.setVisible(R.id.pag_view, false)
                val padding = DensityUtils.dp2px(0F)
                icon.setPadding(padding, padding, padding, padding)
                icon.loadThumbnail(item.effect_icon)
            }
        }

        // Sends the chosen sound effect to the current party room
        suspend fun sendSoundEffect(effect: SoundEffect) =
            ApiHolder.api.create(PartyApi::class.java).setRoomSoundEffect(
                partyId = PartyRoomManager.getInstance().room?.room?.id ?: "",
                data = mapOf(Pair("sounder_name", effect.effect_name))
            )
    }
}

/*
 * Gift button that opens the gift dialog, but only when the current room has at least one occupied
 * mic. Until the first such click, it shows a looping PAG animation; after that it shows a static
 * icon, which is greyed out when no mic is occupied. The first-click flag is stored in MMKV, so
 * the animation stays gone across launches. updateEntry returns without changes when there is no
 * room, so it must be called again when the room or its mics change.
 */
package com.zenretix.nearby.party.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenretix.app.R
import com.tencent.mmkv.MMKV
import app.gift.ui.PartyGiftDialogFragment
import org.libpag.PAGImageView
import app.party3.PartyRoomManager
import app.party.CurrentSessionProvider
import app.party.GiftEntryLayoutListener
import app.files.DialogUtils

class PartyGiftEntryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var pagView: PAGImageView? = null
    private var iconView: ImageView? = null

    private val spLazy = lazy(CurrentSessionProvider)
    private val sp: MMKV get() = spLazy.value as MMKV

    /**
     * Read when the view is constructed, which is the first time sp is resolved.
     */
    private var firstClick = sp.getBoolean("party_gift_first_click", true)

    override fun onFinishInflate() {
        super.onFinishInflate()
        
        setOnClickListener { onGiftClick() }
        
        updateEntry()
    }
    
    private fun onGiftClick() {
        val room = PartyRoomManager.getInstance().room
        // Clicks with no room or no one on a mic do nothing, and the first-click flag stays set.
        if (room != null && room.occupiedMics.size > 0) {
            // The flag is cleared in storage and in memory before the redraw, so updateEntry takes
            // the static icon branch.
            if (firstClick) {
                sp.putBoolean("party_gift_first_click", false)
                firstClick = false
                updateEntry()
            }
            DialogUtils.showDialog(context, PartyGiftDialogFragment())
        }
    }

    fun updateEntry() {
        val room = PartyRoomManager.getInstance().room ?: return
        
        if (firstClick && room.occupiedMics.size > 0) {
            // The animation view is created once and reused; the static icon is removed so only
            // one child shows.
            if (pagView == null) {
                pagView = PAGImageView(context).apply {
                    pagView = this
                    addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                    setPath("assets://party_gift_entry.pag")
                    viewTreeObserver.addOnGlobalLayoutListener(GiftEntryLayoutListener(this))
                }
            }
            
            iconView?.let {
                removeView(it)
                iconView = null
            }
        } else {
            // This branch runs after the first click, or while no mic is occupied.
            pagView?.let {
                removeView(it)
                pagView = null
            }
            
            if (iconView == null) {
                iconView = ImageView(context).apply {
                    addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                }
            }
            
            iconView?.setImageResource(
                if (room.occupiedMics.size > 0) 
                    R.mipmap.party_gift_icon 
                else 
                    R.mipmap.party_gift_icon_disable
            )
        }
    }
}

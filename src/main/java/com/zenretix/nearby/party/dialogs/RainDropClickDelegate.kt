/*
 * Disables the drop's click area, then forwards the click to the drop's own listener, so one drop
 * takes one click.
 */
package com.zenretix.nearby.party.dialogs

import android.view.View

class RainDropClickDelegate(private val rainDrop: RedPacketRainView.RainDrop) : View.OnClickListener {
    override fun onClick(view: View?) {
        rainDrop.clickArea?.isEnabled = false
        rainDrop.clickListener?.onClick(view)
    }
}

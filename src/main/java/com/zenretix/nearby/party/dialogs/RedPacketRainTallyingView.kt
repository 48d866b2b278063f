/*
 * Inflates the tallying layout directly into this FrameLayout; a null context fails with a
 * NullPointerException.
 */
package com.zenretix.nearby.party.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenretix.app.R

class RedPacketRainTallyingView(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs) {

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.view_red_packet_rain_tallying, this)
    }
}

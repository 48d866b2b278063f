/*
 * Detaches a caught drop, resets it for reuse, pools it, then has the rain view check for the end.
 */
package com.zenretix.nearby.party.dialogs

internal class RainDropRemover(private val rainView: RedPacketRainView, private val rainDrop: RedPacketRainView.RainDrop) : Runnable {
    override fun run() {
        rainView.skyLayer?.removeView(rainDrop)
        rainDrop.reset()
        rainView.dropPool.add(rainDrop)
        rainView.checkRainEnded()
    }
}

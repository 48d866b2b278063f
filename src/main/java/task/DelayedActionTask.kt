/*
 * Type 3 handles a cold-start ad timeout by jumping onward when the ad has not loaded; any other
 * type restarts a marquee view's scroll.
 */
package task

import app.ads.ColdStartAdHelper
import com.blankj.utilcode.util.LogUtils
import com.zenretix.nearby.party.commercial.gift.board.MarqueeAnimalView

class DelayedActionTask(
    val target: Any,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            3 -> {
                val task = target as ColdStartAdHelper
                // If the ad loaded in time, this run does nothing.
                if (!task.adLoaded) {
                    LogUtils.wTag("ColdStartAdHelper", "jump ad timeout")
                    task.activity.jump()
                }
            }
            else -> {
                val view = target as MarqueeAnimalView
                view.restartScroll()
            }
        }
    }
}

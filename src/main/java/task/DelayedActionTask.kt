package task

import app.ads.ColdStartAdHelper
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.rg_2
import com.zenretix.nearby.party.commercial.gift.board.MarqueeAnimalView
import logging.Logger
import requirements.Requirements

class DelayedActionTask(
    val target: Any,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val wrapper = target as DeviceController.StateCallback.ReopenAttempt
                // A cancelled reopen attempt does nothing at all.
                if (!wrapper.cancelled) {
                    // The device must still be REOPENING when the attempt fires, or requireState
                    // fails.
                    Requirements.requireState(
                        null,
                        wrapper.outer1.outer0.state == DeviceController.State.REOPENING
                    )
                    // Opens at once when allowed and otherwise schedules another open.
                    if (wrapper.outer1.canOpenNow()) {
                        wrapper.outer1.outer0.openNow(true)
                    } else {
                        wrapper.outer1.outer0.scheduleOpen(true)
                    }
                }
            }
            1 -> {
                val message = target as AppLovinCommunicatorMessage
                MessagingServiceImpl.c(message)
            }
            2 -> {
                val obj = target as rg_2
                rg_2.u(obj)
            }
            3 -> {
                val task = target as ColdStartAdHelper
                // The timeout is logged and the activity jumps only if the ad has not loaded by
                // the time this runs.
                if (!task.adLoaded) {
                    Logger.w(
                        "ColdStartAdHelper",
                        arrayOf("jump ad timeout"),
                        2
                    )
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

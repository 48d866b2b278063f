/*
 * Counts a shared millisecond value down once per second, posting the minutes and seconds to the
 * UI thread on each tick and a final task once it runs out.
 */
package app.party3

import com.applovin.impl.rx_2
import com.zenretix.nearby.party.PartyChatActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun countdownTimer(
    activity: PartyChatActivity,
    remaining: Ref.IntRef,
) {
    while (remaining.element > 0) {
        // For 125000 ms this gives 2 minutes and (125000 % 60000) / 1000 = 5 seconds; a value such
        // as 1500 still ticks twice, showing 0:01 and then 0:00.
        val minutes = remaining.element / 60000
        val seconds = (remaining.element % 60000) / 1000
        activity.runOnUiThread(TimerTickTask(activity, minutes, seconds))
        remaining.element -= 1000
        delay(1000)
    }
    activity.runOnUiThread(rx_2(activity, 1))
}

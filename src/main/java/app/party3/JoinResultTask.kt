/*
 * Delivers a join result to a JoinCallback when run. Result code 0 reports success, then starts
 * the manager's heartbeat and timers and runs the first seat sync. Any other code reports an error
 * naming the tag and the code.
 */
package app.party3

import com.zenretix.nearby.party.entity.PartyRoom
import app.events.HandlerHolder
import app.events.TimedTask

class JoinResultTask(
    private val resultCode: Int,
    private val callback: ChatManager.JoinCallback,
    private val manager: ChatManager,
    private val tag: String?
) : Runnable {

    override fun run() {
        val m = manager
        val cb = callback
        val nowTime = System.currentTimeMillis()

        if (resultCode == 0) {
            cb.onSuccess()

            // 发送心跳
            manager.handler.postDelayed(manager.heartbeatTask, 30000L)

            val lazy: Lazy<HandlerHolder> = manager.heartbeats

            // Both timed tasks go on the same lazily created HandlerHolder, at 2 and 5 minutes.
            val task1 = TimedTask(120000L)
            val h1 = lazy.value
            h1.handler.postDelayed(task1, task1.timeMillis)

            val task2 = TimedTask(300000L)
            val h2 = lazy.value
            h2.handler.postDelayed(task2, task2.timeMillis)

            // 更新麦位扫描
            m.updateMicStatus(0L, PartyRoom.toMicStatusMap(m.room.mic_info))
        } else {
            // Example: tag "rtm" and code 5 give "Join Error -> rtm[5]".
            cb.onError(resultCode, "Join Error -> $tag[$resultCode]")
        }
    }
}

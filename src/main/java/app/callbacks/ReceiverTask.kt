/*
 * Runs one of three actions on target, chosen by kind: starting an unfinished FetchAnimationTask,
 * appending target before failing, or handing target to the static j_2.p helper.
 */
package app.callbacks

import com.applovin.impl.sdk.j_2

import support.StringBuilderAppender

class `ReceiverTask`(val target : Any,
                     val kind : Int) : Runnable {
    override fun run() {
        when(kind)
        {
            0 -> {
                val t = target as `FetchAnimationTask`
                // The finished check means a task that is already done is not started again.
                if(!t.`finished`)
                    t.`start`()
            }
            1 -> {
                StringBuilderAppender.append(target)
                // There is no owning instance for this callback, so it always fails
                throw NullPointerException()
            }
            else -> {
                val d = target as j_2
                j_2.p(d)
            }
        }
    }
}

/*
 * On the first idle pass of a message queue, it queues Initializers.init on AppExecutors;
 * returning false then unregisters the handler, so it runs once per registration.
 */
package app.bootstrap

import android.app.Application
import android.os.MessageQueue
import app.executor.AppExecutors

/**
 * 空闲时初始化器，用来初始化优先级不高的任务
 */
public class IdleInitializer(
    private val application: Application
) : MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {
        AppExecutors.execute {
            Initializers.init(application)
        }
        return false
    }
}

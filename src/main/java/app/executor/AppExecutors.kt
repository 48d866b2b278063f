/*
 * Runs work either on a shared background thread pool or on the Android main thread. Every member
 * sits in the companion object, so callers need no instance.
 */
package app.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AppExecutors {
    companion object Dispatcher {
        /** Java callers reach this object as `AppExecutors.dispatcher`. */
        @JvmField
        val dispatcher: Dispatcher = this

        /**
         * Background pool sized from the processor count; the queue is unbounded.
         */
        @JvmField
        val backgroundPool: ThreadPoolExecutor = Runtime.getRuntime().availableProcessors().let { processors ->
            ThreadPoolExecutor(
                /* corePoolSize = */
                processors,

                /* maximumPoolSize = */
                processors * 2,

                /* keepAliveTime = */
                10L,

                /* unit = */
                TimeUnit.SECONDS,

                /* workQueue = */
                LinkedBlockingDeque<Runnable>(),

                /* threadFactory = */
                Executors.defaultThreadFactory()
            )
        }

        @JvmField
        val mainHandler: Handler = Handler(Looper.getMainLooper())

        /**
         * Queues the command on backgroundPool; a null command makes ThreadPoolExecutor throw
         * NullPointerException.
         */
        @JvmStatic
        fun execute(command: Runnable?) {
            backgroundPool.execute(command)
        }

        /**
         * The delay runs on the main thread, not the background pool, so the command should stay
         * short.
         */
        fun runDelayed(command: Runnable?, delayMillis: Long) {
            mainHandler.postDelayed(command, delayMillis)
        }

        fun runOnMain(runnable: Runnable) {
            // On the main thread the runnable runs at once, before this call returns; from any
            // other thread it is posted and runs later.
            if (Looper.getMainLooper() == Looper.myLooper())
                runnable.run()
            else
                mainHandler.post(runnable)
        }
    }
}

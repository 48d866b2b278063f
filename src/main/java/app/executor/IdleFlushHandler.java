package app.executor;

import android.os.MessageQueue;

/**
 * Idle handler that runs router initialization once the main message queue goes idle.
 */
public final class IdleFlushHandler implements MessageQueue.IdleHandler {
    @Override
    public final boolean queueIdle() {
        RouterInit.init();
        // run once, then drop the idle handler
        return false;
    }
}

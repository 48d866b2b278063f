/*
 * Idle handler that submits a SwitchRunnable, built with the context and argument 2, to
 * AppExecutors when the thread's message queue goes idle.
 */
package app.ntp;

import android.content.Context;
import android.os.MessageQueue;

import app.callback.SwitchRunnable;
import app.executor.AppExecutors;

public final class IdleSyncHandler implements MessageQueue.IdleHandler {
    public final Context context;

    public IdleSyncHandler(Context parent) {
        this.context = parent;
    }

    @Override
    public final boolean queueIdle() {
        final Context ctx = this.context;
        AppExecutors.execute(new SwitchRunnable(ctx, 2));
        // Returning false removes this handler from the queue, so it fires once.
        return false;
    }
}

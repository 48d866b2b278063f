/*
 * Listener that takes a ConversationListEntryPoint.Request and, unless the CaptureState behind its
 * task is already closed, queues a kind-0 TaskRunnable for it on the processor's executor.
 * Requests whose state is closed are dropped with no callback.
 */
package analytics;

import support.Listener;

public final class CaptureCallback implements Listener {

    public final ConversationListEntryPoint processor;

    public CaptureCallback(ConversationListEntryPoint processor) {
        this.processor = processor;
    }

    @Override
    public final void accept(Object object) {
    ConversationListEntryPoint.Request request = (ConversationListEntryPoint.Request) object;
    ConversationListEntryPoint processor = this.processor;
        if (!((CaptureState) request.getTask().callback).closed) {
            TaskRunnable runnable = new TaskRunnable(0, processor, request);
            processor.executor.execute(runnable);
        }
    }

}

package trace.export;

import java.util.AbstractQueue;
import java.util.Queue;
import java.util.function.Consumer;

import ks.o_2;

/**
 * Callback that reads the queue size and records a measurement.
 */
public final class QueueFlushConsumer implements Consumer {
    public final Queue queue;

    /**
     * Keeps a reference to the queue, so each call sees its current contents.
     */
    public QueueFlushConsumer(AbstractQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void accept(Object o) {
        // Any argument that is not an o_2 throws ClassCastException.
        o_2 measurement = (o_2) o;
        int size = this.queue.size();
        gs.f_2.c(ExportPipeline.LABEL_KEY, ExportPipeline.LABEL_VALUE);
        measurement.a();
    }
}

package trace.export;

import java.util.AbstractQueue;
import java.util.Queue;
import java.util.function.Consumer;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.metrics.ObservableLongMeasurement;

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
        // Any argument that is not an ObservableLongMeasurement throws ClassCastException.
        ObservableLongMeasurement measurement = (ObservableLongMeasurement) o;
        int size = this.queue.size();
        measurement.record(size, Attributes.of(ExportPipeline.LABEL_KEY, ExportPipeline.LABEL_VALUE));
    }
}

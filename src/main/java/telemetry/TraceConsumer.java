package telemetry;

import spans.SpanData;

import java.util.function.Consumer;

public final class TraceConsumer implements Consumer<SpanData> {

    /**
     * The span data is discarded; this consumer records nothing.
     */
    @Override
    final public void accept(SpanData data) {

        // Reading the field makes sure TracingInterceptor's static initializer has run.
        int defaultValue = TracingInterceptor.DEFAULT_VALUE;

    }

}

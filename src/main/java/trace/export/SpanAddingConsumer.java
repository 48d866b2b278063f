/*
 * Consumer that casts each incoming object to h_2 and appends the value of its a() to the shared
 * state's spans collection.
 */
package trace.export;

import java.util.function.Consumer;

import ou.h_2;

/**
 * Consumer that adds spans to the exporter state.
 */
public final class SpanAddingConsumer implements Consumer {
    public final ExportPipeline.ExportPipelineState exporter;

    public SpanAddingConsumer(ExportPipeline.ExportPipelineState exporter) {
        this.exporter = exporter;
    }

    @Override
    public final void accept(Object o) {
        // Input that is not an h_2 throws ClassCastException here.
        h_2 span = (h_2) o;
        this.exporter.spans.add(span.a());
    }
}

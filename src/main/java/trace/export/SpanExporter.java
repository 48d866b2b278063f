package trace.export;

import java.io.Closeable;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Exporter contract: export takes a list of spans, shutdown returns a result, and close runs
 * shutdown.
 */
public interface SpanExporter extends Closeable {
    vt.e_2 export(List spans);

    vt.e_2 shutdown();

    @Override
    default void close() {
        // The result of shutdown is passed to c() with a limit of 10 seconds.
        this.shutdown().c(10L, TimeUnit.SECONDS);
    }
}

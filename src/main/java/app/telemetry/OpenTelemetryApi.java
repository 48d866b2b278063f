/*
 * Entry point for meters, loggers and propagators; implementers must supply loggers and
 * propagators, while meters default to NoopMeterProvider.
 */
package app.telemetry;

import logs.LogResource;
import logs.LoggerProvider;
import metrics.MeterProvider;
import metrics.NoopMeterProvider;
import context.propagation.ContextPropagators;
import app.telemetry3.TelemetrySdk;

public interface OpenTelemetryApi {
    default MeterProvider meterProvider() {
        return NoopMeterProvider.INSTANCE;
    }

    LoggerProvider loggerProvider();

    ContextPropagators propagators();

    /**
     * Casts this to TelemetrySdk and returns its tracer provider delegate's resource; any other
     * implementation must override it.
     */
    default LogResource resource() {
        return ((TelemetrySdk) this).tracerProvider.delegate.resource();
    }
}

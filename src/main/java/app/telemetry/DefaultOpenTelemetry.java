/*
 * A fixed OpenTelemetryApi that returns the no-op meter and logger providers and the default
 * context propagators, shared through INSTANCE.
 */
package app.telemetry;

import logs.LoggerProvider;
import logs.NoopLoggerProvider;
import metrics.MeterProvider;
import metrics.NoopMeterProvider;
import context.propagation.ContextPropagators;
import context.propagation.DefaultContextPropagators;

public final class DefaultOpenTelemetry implements OpenTelemetryApi {
    public static final DefaultOpenTelemetry INSTANCE = new DefaultOpenTelemetry();

    public DefaultOpenTelemetry() {
    }

    @Override
    public final MeterProvider meterProvider() {
        return NoopMeterProvider.INSTANCE;
    }

    @Override
    public final LoggerProvider loggerProvider() {
        return NoopLoggerProvider.INSTANCE;
    }

    @Override
    public final ContextPropagators propagators() {
        return DefaultContextPropagators.DEFAULT;
    }

    @Override
    public final String toString() {
        // The string names only the propagators, the one member not taken from a no-op provider.
        return "DefaultOpenTelemetry{propagators=" + DefaultContextPropagators.DEFAULT + "}";
    }
}

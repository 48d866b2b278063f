/*
 * Bundles a tracer provider, a meter provider and a logger provider with a propagators object
 * behind one entry point. Each provider is wrapped in a holder that forwards lookups to it, and
 * the accessors hand out those holders rather than the providers. Closing shuts the three
 * providers down once, in tracer, meter, logger order; any later close only logs a message.
 */
package app.telemetry3;

import au.u_2;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import js.d_2;

import ks.l_2;
import ks.m_2;

import ls.r_2;
import ls.s_2;
import ls.t_2;

import ou.o_2;

import vt.e_2;

import yt.j_2;

public final class TelemetrySdk implements fs.c_2, Closeable {

    public static final Logger LOG = Logger.getLogger(TelemetrySdk.class.getName());

    public final TracerProviderHolder tracerProvider;
    public final MeterProviderHolder meterProvider;
    public final LoggerProviderHolder loggerProvider;
    public final qs.a_2 propagators;
    /**
     * Guards close so the shutdown calls on the providers run at most once, even when several
     * threads close at the same time.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);

    public TelemetrySdk(o_2 tp, u_2 mp, j_2 lp, qs.a_2 pro) {
        this.tracerProvider = new TracerProviderHolder(tp);
        this.meterProvider = new MeterProviderHolder(mp);
        this.loggerProvider = new LoggerProviderHolder(lp);
        this.propagators = pro;
    }

    @Override
    public final m_2 a() {
        return meterProvider;
    }

    @Override
    public final qs.a_2 b() {
        return propagators;
    }

    @Override
    public final t_2 c() {
        return tracerProvider;
    }

    @Override
    public final void close() {
        e_2 result;
        // compareAndSet lets exactly one caller flip false to true; every other call lands here.
        if (!closed.compareAndSet(false, true)) {
            LOG.info("Multiple shutdown calls");
            result = e_2.d;
        } else {
            // Shutdown is called on all three delegates in this order, and the list of their
            // results goes to e_2.d.
            final List<e_2> plugResults = new ArrayList<>();
            plugResults.add(tracerProvider.delegate.shutdown());
            plugResults.add(meterProvider.delegate.shutdown());
            plugResults.add(loggerProvider.delegate.shutdown());
            result = e_2.d(plugResults);
        }
        // Both branches end here, calling c on the chosen result with 10 seconds.
        result.c(10L, TimeUnit.SECONDS);
    }

    @Override
    public final String toString() {
        return "OpenTelemetrySdk{"
                + "tracerProvider="
                + tracerProvider.delegate
                + ", meterProvider="
                + meterProvider.delegate
                + ", loggerProvider="
                + loggerProvider.delegate
                + ", propagators="
                + propagators
                + "}";
    }

    /**
     * Forwards both lookups to the wrapped provider; close reaches that provider through the
     * public delegate field.
     */
    public static final class TracerProviderHolder implements t_2 {

        public final o_2 delegate;

        public TracerProviderHolder(o_2 delegate) {
            this.delegate = delegate;
        }

        @Override
        public final s_2 a(String instrumentationScopeName) {
            return delegate.a(instrumentationScopeName);
        }

        @Override
        public final r_2 get(String instrumentationScopeName) {
            return delegate.get(instrumentationScopeName);
        }
    }

    public static final class MeterProviderHolder implements m_2 {

        public final u_2 delegate;

        public MeterProviderHolder(u_2 delegate) {
            this.delegate = delegate;
        }

        @Override
        public final l_2 a(String instrumentationScopeName) {
            return delegate.a(instrumentationScopeName);
        }
    }

    /**
     * Like the other holders, it only forwards to its delegate.
     */
    public static final class LoggerProviderHolder implements js.e_2 {

        public final j_2 delegate;

        public LoggerProviderHolder(j_2 delegate) {
            this.delegate = delegate;
        }

        @Override
        public final d_2 a() {
            return delegate.a();
        }
    }
}

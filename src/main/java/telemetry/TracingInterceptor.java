/*
 * Holds tracing setup around an OpenTelemetryApi. It keeps an empty interceptor list, an identity
 * decorator, a disabled flag, a TraceConsumer, a fixed instrumentation name, a no-op tracer and
 * fresh Pending and SpanMap holders.
 */
package telemetry;

import spans.Interceptor;

import app.telemetry.OpenTelemetryApi;

import common.AttributeType;

import instrumenter.Pending;
import instrumenter.SpanMap;
import instrumenter.Tracer;

import attributes.AttributeKeys;

import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Function;

import noop.NoopTracer;

public final class TracingInterceptor<REQUEST, RESPONSE> {

   public static final int DEFAULT_VALUE;
   public final ArrayList interceptors;
   public final Function<Interceptor<? super REQUEST, ? super RESPONSE>, ? extends Interceptor<? super REQUEST, ? super RESPONSE>> decorator;
   public final boolean enabled;
   public final TraceConsumer consumer;
   public final String instrumentationName;
   public final OpenTelemetryApi openTelemetry;
   public final Tracer<REQUEST, RESPONSE> tracer;
   public final Pending<REQUEST> pending;
   public final SpanMap<REQUEST, RESPONSE> spanMap;

   static {
      // Class initialization also creates a string attribute key named peer.service;
      // TraceConsumer.accept reads DEFAULT_VALUE, which makes this block run.
      DEFAULT_VALUE = 0;
      AttributeKeys.create(AttributeType.STRING, "peer.service");
   }

   public TracingInterceptor(OpenTelemetryApi openTelemetry) {

      this.interceptors = new ArrayList<>();
      this.decorator = Function.identity();
      Function.identity();
      this.enabled = false;
      this.consumer = new TraceConsumer();

      instrumentationName = "io.opentelemetry.okhttp-3.0";

      // openTelemetry is the only argument; a null value throws NullPointerException with the
      // message openTelemetry.
      this.openTelemetry = Objects.requireNonNull(openTelemetry, "openTelemetry");
      // The tracer is the shared NoopTracer instance, whatever openTelemetry is passed in.
      this.tracer = (Tracer<REQUEST, RESPONSE>) NoopTracer.INSTANCE;
      this.pending = new Pending<>();
      this.spanMap = new SpanMap<>();

   }

}

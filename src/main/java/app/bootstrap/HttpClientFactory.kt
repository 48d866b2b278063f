package app.bootstrap

import telemetry.TracingInterceptor
import ct.ExperimentalHandler
import ct.TracerWrapper
import cz.OkHttpClient
import dt.DefaultAttributes
import dt.HttpTelemetryBuilder
import dt.InterceptorRegistrar
import et.ClientLogger
import et.LoggingInterceptor
import app.telemetry.OpenTelemetryApi
import ht.HttpSpanNameExtractor
import ht.HttpSpanStatusExtractor
import ht.RequestLogger
import ht.SpanMapListener
import ls.ClientConfig
import mt.RequestMarker
import mt.TracingCallFactory
import nt.HttpTracingInterceptor
import nt.NetworkTracingInterceptor

public class HttpClientFactory {

    public companion object {

        public lateinit var openTelemetry: OpenTelemetryApi

        public lateinit var config: ClientConfig

        /**
         * openTelemetry must be assigned before this call, or reading it throws
         * UninitializedPropertyAccessException.
         */
        public fun create(client: OkHttpClient): TracingCallFactory {
            val telemetry = openTelemetry
            val tracingInterceptor = TracingInterceptor(telemetry)

            // 默认的 span 名称提取器外面再包一层，追加接口路径
            val spanNameBuilder = tracingInterceptor.spanNameBuilder
            // Copied, so the extractor holds its own set rather than the builder's.
            val methods = HashSet(spanNameBuilder.methods)
            // A missing tracer fails here instead of yielding spans with no name extractor.
            val nameTracer = spanNameBuilder.tracer ?: throw NullPointerException()
            val spanNameExtractor = OperationNameInterceptor(HttpSpanNameExtractor(nameTracer, methods))

            val builder = HttpTelemetryBuilder(
                tracingInterceptor.openTelemetry,
                tracingInterceptor.instrumentationName,
                spanNameExtractor
            )

            val tracer = tracingInterceptor.tracer
            builder
                .statusExtractor(
                    tracingInterceptor.decorator.apply(
                        HttpSpanStatusExtractor(tracer)
                    )
                )
                .addRequestListener(
                    SpanMapListener(tracingInterceptor.spanMap)
                )

            tracingInterceptor.interceptors.forEach(InterceptorRegistrar(builder))

            val requestLogger = RequestLogger()
            builder.addResponseListener(
                LoggingInterceptor("http client", ClientLogger("http client"), requestLogger)
            )

            // The extra request listener and second logging listener are added only when enabled.
            if (tracingInterceptor.enabled) {
                builder.addRequestListener(
                    TracerWrapper(tracer)
                )
                val handler = ExperimentalHandler()
                builder.addResponseListener(
                    LoggingInterceptor(
                        "experimental http client",
                        ClientLogger("experimental http client"),
                        handler
                    )
                )
            }

            // Built after every listener above is registered.
            val httpTelemetry = builder
                .attributeExtractor(DefaultAttributes())
                .build()

            val propagator = telemetry.propagators()

            val clientBuilder = client.newBuilder()
            clientBuilder.interceptors().apply {
                // Indices 0 and 1 put RequestMarker first and the tracing interceptor second,
                // ahead of interceptors the client already had.
                add(0, RequestMarker())
                add(1, HttpTracingInterceptor(httpTelemetry))
            }
            // Index 0 puts this ahead of the client's existing network interceptors.
            clientBuilder.networkInterceptors()
                .add(0, NetworkTracingInterceptor(httpTelemetry, propagator))
            return TracingCallFactory(clientBuilder.build())
        }
    }
}

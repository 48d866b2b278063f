package app.bootstrap

import app.config3.ClientConfig
import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.instrumentation.okhttp.v3_0.OkHttpTelemetry
import okhttp3.Call
import okhttp3.OkHttpClient

public class HttpClientFactory {

    public companion object {

        public var openTelemetry: OpenTelemetry = GlobalOpenTelemetry.get()

        public lateinit var config: ClientConfig

        /**
         * Wraps the client in OpenTelemetry's OkHttp tracing: each call gets a span, named by the
         * default extractor followed by the endpoint path (see OperationNameInterceptor).
         */
        public fun create(client: OkHttpClient): Call.Factory {
            // 默认的 span 名称提取器外面再包一层，追加接口路径
            return OkHttpTelemetry.builder(openTelemetry)
                .setSpanNameExtractor { OperationNameInterceptor(it) }
                .build()
                .newCallFactory(client)
        }
    }
}

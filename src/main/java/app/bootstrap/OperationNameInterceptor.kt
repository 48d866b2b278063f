package app.bootstrap

import io.opentelemetry.instrumentation.api.instrumenter.SpanNameExtractor
import okhttp3.Interceptor.Chain
import retrofit2.Invocation
import retrofit2.http.DELETE as HttpDelete
import retrofit2.http.GET as HttpGet
import retrofit2.http.OPTIONS as HttpOptions
import retrofit2.http.PATCH as HttpPatch
import retrofit2.http.POST as HttpPost
import retrofit2.http.PUT as HttpPut

/**
 * Span name extractor that appends the endpoint path from the request's method annotation to the
 * name built by the wrapped extractor.
 */
public class OperationNameInterceptor(
    private val delegate: SpanNameExtractor<in Chain>
) : SpanNameExtractor<Chain> {

    override fun extract(chain: Chain): String {
        // Fallback used when there is no MethodTag or no supported annotation.
        var tag = chain.request().url.encodedPath
        val tag1 = chain.request().tag(Invocation::class.java)
        if (tag1 != null) {
            val method = tag1.method()
            // Checked in order GET, POST, PUT, DELETE, PATCH, OPTIONS; the first annotation
            // present wins.
            val value = if (method.isAnnotationPresent(HttpGet::class.java)) {
                method.getAnnotation(HttpGet::class.java)?.value
            } else if (method.isAnnotationPresent(HttpPost::class.java)) {
                method.getAnnotation(HttpPost::class.java)?.value
            } else if (method.isAnnotationPresent(HttpPut::class.java)) {
                method.getAnnotation(HttpPut::class.java)?.value
            } else if (method.isAnnotationPresent(HttpDelete::class.java)) {
                method.getAnnotation(HttpDelete::class.java)?.value
            } else if (method.isAnnotationPresent(HttpPatch::class.java)) {
                method.getAnnotation(HttpPatch::class.java)?.value
            } else if (method.isAnnotationPresent(HttpOptions::class.java)) {
                method.getAnnotation(HttpOptions::class.java)?.value
            } else {
                null
            }
            if (value != null) {
                tag = value
            }
        }
        // Delegate name, one space, then the annotation value or the fallback.
        return "${delegate.extract(chain)} $tag"
    }
}

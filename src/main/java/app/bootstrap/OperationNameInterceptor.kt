/*
 * Builds OkHttp span names by appending an endpoint label to the name produced by a delegate
 * extractor. When the request carries a Retrofit Invocation tag, the label is the path template
 * from the service method's HTTP-method annotation; otherwise it is the URL's encoded path.
 */
package app.bootstrap

import io.opentelemetry.instrumentation.api.instrumenter.SpanNameExtractor
import okhttp3.Interceptor.Chain
import retrofit2.Invocation
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.OPTIONS
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

public class OperationNameInterceptor(
    private val delegate: SpanNameExtractor<in Chain>
) : SpanNameExtractor<Chain> {

    override fun extract(chain: Chain): String {
        var tag = chain.request().url.encodedPath
        // Retrofit tags the requests it builds with an Invocation, so plain OkHttp requests get
        // null here and keep the raw path.
        val tag1 = chain.request().tag(Invocation::class.java)
        if (tag1 != null) {
            val method = tag1.method()
            // Annotations are tested in a fixed order (GET, POST, PUT, DELETE, PATCH, OPTIONS) and
            // the first one present wins; methods with none of these give null and keep the raw
            // path.
            val value = if (method.isAnnotationPresent(GET::class.java)) {
                method.getAnnotation(GET::class.java)?.value
            } else if (method.isAnnotationPresent(POST::class.java)) {
                method.getAnnotation(POST::class.java)?.value
            } else if (method.isAnnotationPresent(PUT::class.java)) {
                method.getAnnotation(PUT::class.java)?.value
            } else if (method.isAnnotationPresent(DELETE::class.java)) {
                method.getAnnotation(DELETE::class.java)?.value
            } else if (method.isAnnotationPresent(PATCH::class.java)) {
                method.getAnnotation(PATCH::class.java)?.value
            } else if (method.isAnnotationPresent(OPTIONS::class.java)) {
                method.getAnnotation(OPTIONS::class.java)?.value
            } else {
                null
            }
            if (value != null) {
                tag = value
            }
        }
        // Example: if the delegate returns "GET" and the method has @GET("users/{id}"), the name
        // is "GET users/{id}", keeping the placeholder rather than the concrete id.
        return "${delegate.extract(chain)} $tag"
    }
}

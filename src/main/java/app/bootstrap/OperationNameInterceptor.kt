package app.bootstrap

import dt.SpanNameExtractor
import hz.Chain
import j00.MethodTag
import l00.HttpDelete
import l00.HttpGet
import l00.HttpOptions
import l00.HttpPatch
import l00.HttpPost
import l00.HttpPut

/**
 * Span name extractor that appends the endpoint path from the request's method annotation to the
 * name built by the wrapped extractor.
 */
public class OperationNameInterceptor(
    private val delegate: SpanNameExtractor
) : SpanNameExtractor {

    override fun extract(chain: Chain): String {
        // Fallback used when there is no MethodTag or no supported annotation.
        var tag = chain.request().url.b()
        val tag1 = chain.request().tag(MethodTag::class.java)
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

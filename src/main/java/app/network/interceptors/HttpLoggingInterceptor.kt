/*
 * Logs each HTTP exchange through the OkHttp chain as an outgoing line (method, path, query,
 * protocol, readable request body) and an incoming line (status, path, elapsed milliseconds,
 * readable response body). Bodies are printed only when their Content-Encoding is absent, identity
 * or gzip and isPlaintext accepts them, and gzip responses are inflated first. Response bytes are
 * read from copies, so the returned Response stays readable by the caller.
 */
package app.network.interceptors

import android.text.TextUtils
import java.io.EOFException
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource

class HttpLoggingInterceptor(
    val logger: Logger2
) : Interceptor {

    interface Logger2 {
        fun log(message: String)
    }

    @Volatile
    var headersToRedact: Set<String> = Collections.emptySet()

    override fun intercept(chain: Interceptor.Chain): Response {
        chain as RealInterceptorChain
        val request = chain.request()
        val port = request.url.port
        if (port < 0 || port > 65535) {
            throw IllegalArgumentException("Invalid port: $port")
        }
        val requestBody = request.body
        val connection = chain.connection()

        var bodyToString: String? = null
        val charset: Charset = UTF8

        if (requestBody != null) {
            val contentEncoding = request.header("Content-Encoding")
            if (contentEncoding == null || contentEncoding.equals("identity", ignoreCase = true)
                || contentEncoding.equals("gzip", ignoreCase = true)
            ) {
                // The body is written into a separate buffer for logging, and the request passed
                // to proceed keeps its own body object.
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                val type = requestBody.contentType()
                var requestCharset: Charset = charset
                // Multipart form-data bodies are not logged
                var notMultipart = true
                if (type != null) {
                    requestCharset = type.charset(charset) ?: charset
                    // Only a type of exactly multipart/form-data turns notMultipart false, so
                    // multipart/mixed or text/form-data are still logged.
                    notMultipart = !TextUtils.equals(type.subtype, "form-data") || !TextUtils.equals(type.type, "multipart")
                }
                // Binary or multipart bodies leave bodyToString null, so the outgoing line carries
                // no body text.
                bodyToString = if (isPlaintext(buffer) && notMultipart) {
                    buffer.readString(requestCharset)
                } else {
                    null
                }
            }
        }

        logger.log(
            StringBuilder("--> ").append(request.method).append(' ')
                .append(request.url.encodedPath).append(' ').append(request.url.query)
                .append(" ").append(if (connection != null) " ${connection.protocol()}" else "")
                .append(if (bodyToString != null) " $bodyToString" else "").toString()
        )

        val nanoStart = System.nanoTime()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (exp: Exception) {
            exp.printStackTrace()
            logger.log("<-- HTTP FAILED: $exp")
            throw exp
        }
        // Measures only proceed, which covers the rest of the chain and the network.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanoStart)

        val responseBody = response.body!!
        val contentLength = responseBody.contentLength()
        val bodyString: String

        // For responses without a body the END line is logged, and the status line below still
        // follows with an empty body.
        if (!response.promisesBody()) {
            logger.log("<-- END HTTP")
            bodyString = ""
        } else {
            val contentEncoding = response.headers["Content-Encoding"]
            if (contentEncoding != null && !contentEncoding.equals(
                    "identity",
                    ignoreCase = true
                )
                && !contentEncoding.equals("gzip", ignoreCase = true)
            ) {
                logger.log("<-- END HTTP (encoded body omitted)")
                bodyString = ""
            } else {
                val source = responseBody.source()
                // Requesting Long.MAX_VALUE buffers the whole body in the source without taking it
                // from the stream the caller reads.
                source.request(Long.MAX_VALUE)
                var body = source.buffer

                if ("gzip".equals(response.headers["Content-Encoding"], ignoreCase = true)) {
                    val gzippedLength = body.size
                    var gzipSource: GzipSource? = null
                    try {
                        // Inflates a clone so the compressed bytes stay in the source buffer, and
                        // body then refers to the inflated copy.
                        gzipSource = GzipSource(body.clone())
                        body = Buffer()
                        body.writeAll(gzipSource)
                    } finally {
                        gzipSource?.close()
                    }
                }

                val bodyCharset: Charset = responseBody.contentType()?.charset(charset) ?: charset

                if (!isPlaintext(body)) {
                    logger.log("<-- END HTTP (binary ${body.size}-byte body omitted)")
                    // A binary body returns early, so no status line is logged for it.
                    return response
                }

                // contentLength is -1 when unknown, which still reads the body, and only an
                // explicit 0 gives an empty string.
                bodyString = if (contentLength != 0L) {
                    body.clone().readString(bodyCharset)
                } else {
                    ""
                }
            }
        }

        logger.log(StringBuilder("<-- ").append(response.code)
            .append(if (response.message.isNotEmpty()) " ${response.message}" else "")
            .append(' ').append(response.request.url.encodedPath).append(" (")
            .append(tookMs).append("ms)").append(bodyString)
            .toString())

        return response
    }

    companion object {
        val UTF8: Charset = Charset.forName("UTF-8")

        /**
         * Sniffs at most 16 code points from the first 64 bytes. An empty buffer is plaintext, and
         * any control character other than whitespace such as tab or newline makes it binary. For
         * example {"a":1} passes and a leading 0x00 fails. A multi-byte UTF-8 sequence cut at the
         * 64-byte limit raises EOFException and counts as not plaintext.
         */
        fun isPlaintext(buffer: Buffer): Boolean {
            return try {
                val prefix = Buffer()
                val byteCount = buffer.size
                buffer.copyTo(prefix, 0L, if (byteCount < 64L) byteCount else 64L)
                var i = 0
                while (i < 16) {
                    if (prefix.exhausted()) return true
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
                    i++
                }
                true
            } catch (e: EOFException) {
                false
            }
        }
    }
}

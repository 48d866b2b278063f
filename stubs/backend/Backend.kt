// Stand-in for the app's backend (not to be had): an HTTP server on 127.0.0.1 (MockWebServer) keeping its state in memory.
//
// How a part adds the endpoints of one API interface: write stubs/backend/<Interface>Handler.kt holding
// `class XxxHandler(val backend: Backend) : Handler` whose `routes()` maps each endpoint of the interface, e.g.
//     override fun Routes.routes() { get("api/ms/v1/nimi/balance") { call -> Balance(coins[call.user()] ?: 0) } }
// and add `::XxxHandler` to `handlers` below (one line, kept in alphabetical order). A route's answer is wrapped as
// the app's IResult {"code":0,"msg":"","data":<answer as JSON>}; throw ApiError(code, msg) for a non-zero code,
// HttpError(status) for an HTTP error, or return a MockResponse to answer raw. Keep state in the handler's own
// fields: every reset() (each test) builds the handlers anew. backend.handler<OtherHandler>() reaches another
// handler's state; call.user() is the caller's user id from the bearer token (HttpError(401) without a valid one).
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hyphenate.chat.EMServerApi
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class Backend private constructor() {

    val handlers: List<(Backend) -> Handler> = listOf(
        ::AvatarAnimApiHandler,
        ::BalanceHandler,
        ::ConfigHandler,
        ::CoupleHandler,
        ::EyeHandler,
        ::GiftHandler,
        ::LocationApiHandler,
        ::NimiApiHandler,
        ::NtpHandler,
        ::OssHandler,
        ::PartyHandler,
        ::PaymentHandler,
        ::StoreHandler,
        ::TipApiHandler,
        ::TokenHandler,
        ::UserNotificationsHandler,
        ::UserServiceHandler,
        ::VirtualProfileApiHandler,
        ::VoiceCallApiHandler,
    )

    private var live: List<Handler> = emptyList()
    private var table = Routes()
    val server = MockWebServer()
    val gson = Gson()

    /** Forgets all state: the handlers are built again, and the IM service, which carries the server's messages, starts empty. */
    @Synchronized
    fun reset() {
        EMServerApi.reset()
        live = handlers.map { it(this) }
        table = Routes().apply { live.forEach { h -> with(h) { routes() } } }
    }

    inline fun <reified T : Handler> handler(): T = handlerOf(T::class.java)

    @Synchronized
    fun <T : Handler> handlerOf(type: Class<T>): T = type.cast(live.first { type.isInstance(it) })

    private fun dispatch(request: RecordedRequest): MockResponse {
        val (route, params) = synchronized(this) { table.find(request) } ?: return MockResponse().setResponseCode(404)
        val call = Call(this, request, params)
        return try {
            when (val answer = route(call)) {
                is MockResponse -> answer
                else -> json(IResultBody(0, "", answer))
            }
        } catch (e: ApiError) {
            json(IResultBody(e.code, e.message, null))
        } catch (e: HttpError) {
            MockResponse().setResponseCode(e.status)
        }
    }

    fun json(body: Any?): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    private class IResultBody(val code: Int, val msg: String?, val data: Any?)

    companion object {
        /** The system property through which the app finds this server (app.files.H5UrlUtils). */
        const val BASE_URL_PROPERTY = "nimi.base_url"

        @Volatile
        private var instance: Backend? = null

        /** Starts the server on a free loopback port, once per process; returns its URL and sets the property. */
        @JvmStatic
        @Synchronized
        fun start(): String {
            val backend = instance ?: Backend().also {
                it.server.dispatcher = object : Dispatcher() {
                    override fun dispatch(request: RecordedRequest) = it.dispatch(request)
                }
                it.server.start(InetAddress.getByName("127.0.0.1"), 0)
                // After the start: the handlers may name the server's own address.
                it.reset()
                instance = it
            }
            val url = backend.server.url("/").toString()
            System.setProperty(BASE_URL_PROPERTY, url)
            return url
        }

        /** The running server (start() first). */
        @JvmStatic
        fun get(): Backend = checkNotNull(instance) { "Backend.start() first" }
    }
}

/** The endpoints of one API interface. */
interface Handler {
    fun Routes.routes()
}

class ApiError(val code: Int, override val message: String) : RuntimeException(message)

class HttpError(val status: Int) : RuntimeException("HTTP $status")

/** Paths are matched without a leading "/"; "{name}" matches one segment. */
class Routes {
    private class Route(val method: String, val segments: List<String>, val answer: (Call) -> Any?)

    private val routes = mutableListOf<Route>()

    fun get(path: String, answer: (Call) -> Any?) = add("GET", path, answer)
    fun post(path: String, answer: (Call) -> Any?) = add("POST", path, answer)
    fun put(path: String, answer: (Call) -> Any?) = add("PUT", path, answer)
    fun delete(path: String, answer: (Call) -> Any?) = add("DELETE", path, answer)

    /** Any path under prefix (for object stores). */
    fun prefix(method: String, prefix: String, answer: (Call) -> Any?) = add(method, "$prefix/**", answer)

    private fun add(method: String, path: String, answer: (Call) -> Any?) {
        routes += Route(method, path.trim('/').split('/'), answer)
    }

    internal fun find(request: RecordedRequest): Pair<(Call) -> Any?, Map<String, String>>? {
        val segments = request.requestUrl!!.pathSegments.filter { it.isNotEmpty() }
        // Exact routes before the "any path under prefix" ones.
        for (route in routes.sortedBy { "**" in it.segments }) {
            if (route.method != request.method) continue
            val params = match(route.segments, segments) ?: continue
            return route.answer to params
        }
        return null
    }

    private fun match(pattern: List<String>, path: List<String>): Map<String, String>? {
        val params = HashMap<String, String>()
        for ((i, p) in pattern.withIndex()) {
            if (p == "**") {
                params["**"] = path.drop(i).joinToString("/")
                return params
            }
            val s = path.getOrNull(i) ?: return null
            when {
                p.startsWith("{") && p.endsWith("}") -> params[p.substring(1, p.length - 1)] = s
                p != s -> return null
            }
        }
        return if (pattern.size == path.size) params else null
    }
}

/** One request, as a route sees it. */
class Call(val backend: Backend, val request: RecordedRequest, private val params: Map<String, String>) {
    val bodyBytes: ByteArray = request.body.snapshot().toByteArray()

    /** The JSON body ({} when there is none). */
    val body: JsonObject by lazy {
        if (bodyBytes.isEmpty()) JsonObject() else JsonParser.parseString(String(bodyBytes)).asJsonObject
    }

    fun path(name: String): String = params.getValue(name)

    fun query(name: String): String? = request.requestUrl!!.queryParameter(name)

    fun header(name: String): String? = request.getHeader(name)

    /** The caller's user id from its bearer token; HttpError(401) when it has none or it expired. */
    fun user(): Long = backend.handler<TokenHandler>().userOf(header("Authorization")) ?: throw HttpError(401)
}

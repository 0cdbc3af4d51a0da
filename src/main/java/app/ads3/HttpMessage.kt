/*
 * Holds one of several value groups in three untyped slots, and kind records which constructor
 * filled them: 1 a parsed proxy request, 2 a wrapped response, 3 three permission lists, 4 an
 * empty instance whose fields are set before build, 5 a settings, cache and params group. parse
 * turns a stream into a kind 1 message whose source is a RequestParams. The status, protocol and
 * body accessors read the Dzn kept in source by the kind 2 constructor. putEntry works on kind 5
 * and counts down a shared SettingsHelper. Accessors cast slots without checking kind, so a call
 * on another kind fails its cast.
 */
package app.ads3

import android.net.Uri
import android.text.TextUtils
import app.cache.ValueCache
import com.bytedance.sdk.component.yeq.iUW.Dzn
import com.bytedance.sdk.component.yeq.iUW.Gv
import app.ioutil.HandlerHolder
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import network.HttpRequest
import product.ProductParamsBuilder
import scheduling.DelayConfig

/**
 * Shared holder for several kinds of values; [kind] tells which role
 * [headers], [source] and [owner] play for a given instance.
 */
class HttpMessage {
    /**
     * A Header list for kinds 1 and 2, the granted list for kind 3, a ProductParamsBuilder for
     * kind 5, and the flags Set read by build.
     */
    @JvmField
    var headers: Any? = null
    @JvmField
    var source: Any? = null
    /**
     * Set by each constructor and read only by toString here; any other code must read it before
     * casting a slot.
     */
    @JvmField
    var kind: Int = 0
    @JvmField
    var owner: Any? = null

    /**
     * Collects every null slot before failing, so the message names all missing parts at once; for
     * example, with owner and headers null it throws "Missing required properties: delta flags".
     */
    fun build(): DelayConfig {
        var missingFields = ""
        if (owner == null) missingFields += " delta"
        if (source == null) missingFields += " maxAllowedDelay"
        if (headers == null) missingFields += " flags"
        if (missingFields.isEmpty()) {
            // owner is the delta, source the maxAllowedDelay and headers the flags; the casts
            // require the first two to be Long values and the last to be a Set.
            return DelayConfig(owner as Long, source as Long, headers as Set<*>)
        } else {
            throw IllegalStateException("Missing required properties:$missingFields")
        }
    }

    constructor(response: Dzn, request: HttpRequest?) {
        this.kind = 2
        this.source = response
        // The list is assigned to headers before it is filled, and later adds go into the same
        // list.
        val headerList = ArrayList<Header>()
        this.headers = headerList
        val responseHeaders: Gv? = response.sVK()
        if (responseHeaders != null) {
            // Each index below iUW() gives one Header, named by iUW(i) with value yeq(i), kept in
            // the same order; a null sVK() leaves the list empty.
            for (i in 0 until responseHeaders.iUW()) {
                headerList.add(Header(responseHeaders.iUW(i), responseHeaders.yeq(i)))
            }
        }
        this.owner = request
    }

    constructor(grantedPermissions: ArrayList<*>, declinedPermissions: ArrayList<*>, expiredPermissions: ArrayList<*>) {
        this.kind = 3
        this.headers = grantedPermissions
        this.owner = declinedPermissions
        this.source = expiredPermissions
    }

    /**
     * Delegates with a null cache, so putEntry writes only to the params map.
     */
    constructor(settings: SettingsHelper, params: ProductParamsBuilder) : this(settings, null, params)

    constructor(settings: SettingsHelper, cache: ValueCache?, params: ProductParamsBuilder) {
        this.kind = 5
        this.owner = settings
        this.source = cache
        this.headers = params
    }

    constructor(requestLine: RequestLine, requestHeaders: ArrayList<Header>, params: RequestParams) {
        this.kind = 1
        this.owner = requestLine
        this.headers = requestHeaders
        this.source = params
    }

    constructor() {
        this.kind = 4
    }

    /**
     * Kind 2 only; returns whatever the response chain yields, which may be null.
     */
    fun getBodyStream(): InputStream? {
        return (source as Dzn).Gv().cMp()
    }

    /**
     * Maps the status from getStatusCode to a fixed phrase; any code not listed, such as 207 or
     * 418, gives an empty string.
     */
    fun getReasonPhrase(): String {
        val statusCode = (source as Dzn).cMp()
        return when (statusCode) {
            200 -> "OK"
            201 -> "Created"
            202 -> "Accepted"
            203 -> "Non-Authoritative"
            204 -> "No Content"
            205 -> "Reset Content"
            206 -> "Partial Content"
            300 -> "Multiple Choices"
            301 -> "Moved Permanently"
            302 -> "Temporary Redirect"
            303 -> "See Other"
            304 -> "Not Modified"
            305 -> "Use Proxy"
            400 -> "Bad Request"
            401 -> "Unauthorized"
            402 -> "Payment Required"
            403 -> "Forbidden"
            404 -> "Not Found"
            405 -> "Method Not Allowed"
            406 -> "Not Acceptable"
            407 -> "Proxy Authentication Required"
            408 -> "Request Time-Out"
            409 -> "Conflict"
            410 -> "Gone"
            411 -> "Length Required"
            412 -> "Precondition Failed"
            413 -> "Request Entity Too Large"
            414 -> "Request-URI Too Large"
            415 -> "Unsupported Media Type"
            500 -> "Internal Server Error"
            501 -> "Not Implemented"
            502 -> "Bad Gateway"
            503 -> "Service Unavailable"
            504 -> "Gateway Timeout"
            505 -> "HTTP Version Not Supported"
            else -> ""
        }
    }

    fun getProtocol(): String {
        // Falls back to "http/1.1" when there is no response or its me() result is null, so the
        // protocol is never null.
        if (source as Dzn? != null) {
            val httpProtocol = (source as Dzn).me()
            if (httpProtocol != null) {
                return httpProtocol.toString()
            }
        }
        return "http/1.1"
    }

    fun getStatusCode(): Int {
        return (source as Dzn).cMp()
    }

    /**
     * Matching is exact and case-sensitive, and the first matching Header wins; a null or empty
     * list, or no match, gives null.
     */
    fun getHeader(name: String): Header? {
        (headers as List<*>?)?.let {
            if (it.isNotEmpty()) {
                for (header in it) {
                    if (name == (header as Header).name) return header
                }
            }
        }
        return null
    }

    fun getHeaderValue(name: String): String? {
        return getHeader(name)?.value
    }

    /**
     * Kind 5 only: stores key and value in the params map, stores key and extra in the cache store
     * when a cache is present, then counts down the shared helper.
     */
    @Suppress("UNCHECKED_CAST")
    fun putEntry(key: String?, value: String?, extra: Any?) {
        ((headers as ProductParamsBuilder).params as MutableMap<Any?, Any?>).put(key, value)
        ((source as ValueCache?)?.store as MutableMap<Any?, Any?>?)?.put(key, extra)
        // The count and the callback share the helper's lock, so concurrent calls each decrement
        // once; with a count of 2, the second call runs target, and any later call runs it again
        // because the test is at most zero.
        val helper = owner as SettingsHelper
        synchronized(helper) {
            helper.kind--
            if (helper.kind <= 0) {
                val listener = helper.target as Runnable?
                listener?.run()
            }
        }
    }

    /**
     * Only kind 1 has a custom form; every other kind uses the default object string.
     */
    override fun toString(): String {
        return if (kind == 1) {
            "Request{requestLine=${owner as RequestLine}, headers=${headers as List<*>}, extra=${source as RequestParams}}"
        } else {
            super.toString()
        }
    }

    companion object {
        /**
         * Reads a proxy request: the request line, the headers up to the first empty line,
         * the "rk", "k", "u*" and "f" query parameters and an optional single bytes Range.
         * The stream is left open.
         */
        @JvmStatic
        @Throws(RequestFormatException::class, IOException::class)
        fun parse(stream: InputStream): HttpMessage {
            var requestLine: RequestLine? = null
            // A null from readLine at end of stream counts as empty, so end of input ends the
            // header block just as a blank line does.
            val reader = BufferedReader(InputStreamReader(stream, HandlerHolder.charset))
            val headerList = ArrayList<Header>()
            while (true) {
                var readLine = reader.readLine()
                if (TextUtils.isEmpty(readLine)) break
                readLine = readLine.trim()
                // The first non-empty line is the request line and every later line is a header.
                if (requestLine != null) {
                    // Splits at the first colon, so "X-A: b:c" gives name "X-A" and value "b:c"; a
                    // header with an empty name or value is rejected.
                    val index = readLine.indexOf(":")
                    if (index != -1) {
                        val name = readLine.substring(0, index).trim()
                        val value = readLine.substring(index + 1).trim()
                        if (name.isNotEmpty() && value.isNotEmpty()) {
                            headerList.add(Header(name, value))
                        } else {
                            throw RequestFormatException("request header format error, header: $readLine")
                        }
                    } else {
                        throw RequestFormatException("request header format error, header: $readLine")
                    }
                } else {
                    // Splits at the first and last space, so the path may hold spaces: "GET /p?a=1
                    // HTTP/1.1" gives GET, "/p?a=1" and HTTP/1.1. A line with one space fails
                    // because the two indexes are equal.
                    val index = readLine.indexOf(" ")
                    if (index == -1) {
                        throw RequestFormatException("request line format error, line: $readLine")
                    }
                    val lastIndexOf = readLine.lastIndexOf(" ")
                    if (lastIndexOf <= index) {
                        throw RequestFormatException("request line format error, line: $readLine")
                    }
                    val method = readLine.substring(0, index).trim()
                    val path = readLine.substring(index + 1, lastIndexOf).trim()
                    val protocol = readLine.substring(lastIndexOf + 1).trim()
                    if (method.isEmpty() || path.isEmpty() || protocol.isEmpty()) {
                        throw RequestFormatException("request line format error, line: $readLine")
                    }
                    requestLine = RequestLine(method, path, protocol)
                }
            }
            if (requestLine == null) {
                throw RequestFormatException("request line is null")
            }
            val path = requestLine.path
            // The path needs a query, because the required keys and urls come only from it.
            val queryIndex = path.indexOf("?")
            if (queryIndex == -1) {
                throw RequestFormatException("path format error, path: ${requestLine.path}")
            }
            val urls = ArrayList<String?>()
            var rawKey: String? = null
            var key: String? = null
            var taskType = 0
            for (param in path.substring(queryIndex + 1).split("&").dropLastWhile { it.isEmpty() }) {
                // Only pairs that split into exactly two parts count: "a=b=c" is ignored, and so
                // is "a=", whose trailing empty part is dropped.
                val keyValue = param.split("=").dropLastWhile { it.isEmpty() }
                if (keyValue.size == 2) {
                    when {
                        "rk" == keyValue[0] -> rawKey = Uri.decode(keyValue[1])
                        "k" == keyValue[0] -> key = Uri.decode(keyValue[1])
                        // Any other name starting with "u" adds a url in order of appearance, so
                        // "u0=x&u1=y" gives [x, y]. A repeated "rk" or "k" keeps its last value.
                        keyValue[0].startsWith("u") -> urls.add(Uri.decode(keyValue[1]))
                        "f" == keyValue[0] -> {
                            val typeStr = keyValue[1]
                            var type = 0
                            if (!TextUtils.isEmpty(typeStr)) {
                                try {
                                    type = Integer.parseInt(typeStr)
                                } catch (e: NumberFormatException) {
                                    // not a number: treated as 0
                                }
                            }
                            // Only the value 1 sets the task type, and a later "f" with any other
                            // value does not clear it.
                            if (type == 1) {
                                taskType = 1
                            }
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(rawKey) || TextUtils.isEmpty(key)) {
                throw RequestFormatException("rawKey or key is empty, path: $path")
            }
            var rangeStart = 0
            var rangeEnd = 0
            var range: String
            for (header in headerList) {
                // The header name matches in any case, and each Range header is parsed, so the
                // last one sets the values.
                if (header?.let { "Range".equals(it.name, true) } == true) {
                    range = header.value
                    val rangeType = range.indexOf("=")
                    if (rangeType == -1) {
                        throw RequestFormatException("Range format error, Range: $range")
                    }
                    if ("bytes".equals(range.substring(0, rangeType).trim(), true)) {
                        // Only a single range is accepted: "bytes=100-" gives start 100 and end 0,
                        // and "bytes=-500" gives start 0 and end 500. An end of 0 therefore stands
                        // for no end given.
                        var rangeValue = range.substring(rangeType + 1)
                        if (rangeValue.contains(",")) {
                            throw RequestFormatException("Range format error, Range: $range")
                        }
                        val rangeIndex = rangeValue.indexOf("-")
                        if (rangeIndex == -1) {
                            throw RequestFormatException("Range format error, Range: $range")
                        }
                        val rangeStartStr = rangeValue.substring(0, rangeIndex).trim()
                        val rangeEndStr = rangeValue.substring(rangeIndex + 1).trim()
                        try {
                            if (rangeStartStr.isNotEmpty()) {
                                rangeStart = rangeStartStr.toInt()
                            }
                            if (rangeEndStr.isNotEmpty()) {
                                rangeEnd = rangeEndStr.toInt()
                                // The order check runs only when an end is given, so "bytes=10-5"
                                // fails but "bytes=10-" passes.
                                if (rangeStart > rangeEnd) {
                                    throw RequestFormatException("Range format error, Range: $range")
                                }
                            }
                        } catch (e: NumberFormatException) {
                            // Covers text that is not a number and values too large for an Int.
                            throw RequestFormatException("Range format error, Range: ${range}")
                        }
                    } else {
                        throw RequestFormatException("Range format error, Range: $range")
                    }
                }
            }
            // A request with keys but no "u" parameter is rejected.
            if (urls.isEmpty()) {
                throw RequestFormatException("no url found: path: $path")
            }
            val requestParams = RequestParams(taskType, rawKey, key, rangeStart, rangeEnd, urls)
            return HttpMessage(requestLine, headerList, requestParams)
        }
    }
}

package app.ads3

/** A request's first line: "GET /path?query HTTP/1.1". */
data class RequestLine(val method: String, val path: String, val protocol: String)

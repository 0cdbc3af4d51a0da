package app.ads3

/** One header line of a proxy request or response. */
data class Header(val name: String, val value: String)

package app.ads3

/** What a proxy request asks for: task type ("f"), raw key ("rk"), key ("k"), byte range and the source URLs ("u*"). */
data class RequestParams(
    val taskType: Int,
    val rawKey: String?,
    val key: String?,
    val rangeStart: Int,
    val rangeEnd: Int,
    val urls: ArrayList<String?>,
)

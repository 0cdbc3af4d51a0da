package app.ads3

/** A proxy request that does not follow the expected form. */
class RequestFormatException(message: String) : Exception(message)

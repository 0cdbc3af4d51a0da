package descriptors

/** Identifies what a ValueCache entry was computed for; used as the cache key. */
interface Descriptor

package elements

/** A read-only view of a ValueCache's map. */
class MapView(map: Map<Any, Any>) : Map<Any, Any> by map

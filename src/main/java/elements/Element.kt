package elements

/** A value stored in a ValueCache under a name. */
interface Element

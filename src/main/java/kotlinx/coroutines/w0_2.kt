package kotlinx.coroutines

/** The app's merged coroutine exception handler type; the Unity DI factories hand the "sdk" one on. */
interface w0_2

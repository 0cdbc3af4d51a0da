package kotlinx.coroutines

/**
 * The app's merged coroutine dispatcher type. The Unity DI factories only hand it on, picked by the
 * name it is registered under ("main_dispatcher", "default_dispatcher", "io_dispatcher").
 */
open class t0_2

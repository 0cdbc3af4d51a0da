package kotlinx.coroutines

/** The app's merged coroutine scope type; the Unity DI factories hand it on (init, token, omid, ad player scopes). */
interface d1_2

package kotlinx.coroutines

/** The app's merged job type; the Unity DI factories hand the "public_job" one on. */
interface z2_2

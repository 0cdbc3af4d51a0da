/*
 * A plain mutable holder that the BlurEngine constructor copies once, so later changes here never
 * reach an existing engine.
 */
package blurengine

import android.content.Context

/** Options for a BlurEngine: mode (kept for the caller, one blur serves all), radius in pixels, forceCopy. */
class BlurOptionsBuilder(val context: Context) {
    var mode = 0
    var radius = 5
    var forceCopy = false
}

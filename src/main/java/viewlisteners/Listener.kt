package viewlisteners

import app.blurview.BlurLayout

/** A BlurLayout's view listener (BlurLayout makes one, mode 1, and uses it no further). */
class Listener(val owner: BlurLayout, val mode: Int)

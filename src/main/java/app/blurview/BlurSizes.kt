/*
 * Holds four bitmaps fixed at construction and gives them value-style equals, hashCode and
 * toString. BlurConfig's chooser picks one of them for drawing.
 */
package app.blurview

import android.graphics.Bitmap

class BlurSizes(background: Bitmap, dock: Bitmap, appGroup: Bitmap, widget: Bitmap)
{
    private val background: Bitmap
    private val dock: Bitmap
    private val appGroup: Bitmap
    private val widget: Bitmap

    fun getBackground(): Bitmap {
        return background
    }

    fun getDock(): Bitmap {
        return dock
    }

    fun getAppGroup(): Bitmap {
        return appGroup
    }

    fun getWidget(): Bitmap {
        return widget
    }

    /**
     * Two instances are equal only when all four bitmaps match pairwise under Bitmap.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlurSizes) return false
        return background == other.background
                && dock == other.dock
                && appGroup == other.appGroup
                && widget == other.widget
    }

    /**
     * Combines the four hashes in the same field order as equals with multiplier 31, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + dock.hashCode()
        result = 31 * result + appGroup.hashCode()
        result = 31 * result + widget.hashCode()
        return result
    }

    override fun toString(): String {
        return (
                "BlurSizes("
                        + "background="
                        + background
                        + ", dock="
                        + dock
                        + ", appGroup="
                        + appGroup
                        + ", widget="
                        + widget
                        + ")"
                        )
    }

    /**
     * Assigns the vals declared without initializers. Placing this block after the methods is
     * allowed, since only initializers and init blocks run in declaration order.
     */
    init {
        this.background = background
        this.dock = dock
        this.appGroup = appGroup
        this.widget = widget
    }
}

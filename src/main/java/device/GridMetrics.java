/*
 * Derives the launcher's pixel sizes from display density and width, once, at construction. For
 * density 2.0 and width 1080: icon 120, padding 32, cell width (1080 - 32) / 4 = 262, cell height
 * 120 + 56 = 176, dock cell 152, with 24 apps per page.
 */
package device;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes of the home-screen grid for this display: 4 columns, 6 rows per page, 4 dock places.
 */
public final class GridMetrics {
    public final int numColumns = 4;
    public final int numRows = 6;
    /**
     * Field initializers run in declaration order, so numColumns and numRows are already set here.
     */
    public final int maxAppsPerPage = numColumns * numRows;
    public final int dockCapacity = 4;
    public final int iconSizePx;
    public final int horizontalPadding;
    public final int cellWidthPx;
    public final int cellHeightPx;
    public final int hotseatCellHeightPx;
    public final int pageIndicatorSizePx;
    public final int removeIconSize;
    public final int removeIconOffset;

    public GridMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float dp = dm.density;
        iconSizePx = Math.round(60 * dp);
        horizontalPadding = Math.round(16 * dp);
        // Integer division drops the remainder, so a row can be a few pixels short of the usable
        // width.
        cellWidthPx = (dm.widthPixels - horizontalPadding) / numColumns;
        // The label sits under the icon; the dock shows icons without labels.
        cellHeightPx = iconSizePx + Math.round(28 * dp);
        hotseatCellHeightPx = iconSizePx + Math.round(16 * dp);
        pageIndicatorSizePx = Math.round(8 * dp);
        removeIconSize = Math.round(22 * dp);
        removeIconOffset = Math.round(8 * dp);
    }
}

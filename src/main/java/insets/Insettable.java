/*
 * A view that is handed the window insets directly, through setInsets.
 */
package insets;

import android.graphics.Rect;

/** A view that takes the window insets itself instead of through its margins. */
public interface Insettable {
    void setInsets(Rect insets);
}

/*
 * A click listener whose onClick is empty, so a tap does nothing.
 */
package app.launcher;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}

/*
 * Casts the helper's target to a View and sets its over-scroll mode once, at construction; a
 * target that is not a View throws ClassCastException.
 */
package effects;

import android.view.View;

import app.ads3.SettingsHelper;

/** The over-scroll effect of a settings page: the scroll view the helper holds always shows it. */
public final class ScrollEffect {
    public final View view;

    public ScrollEffect(SettingsHelper helper) {
        this.view = (View) helper.target;
        view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}

/*
 * Inflates act_on_boarding, whose root is itself the ViewPager2, and exposes it under two names.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.viewpager2.widget.ViewPager2;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/** View binding of act_on_boarding, written by hand. */
public final class ActOnBoardingBinding {
    public final ViewPager2 root;
    public final ViewPager2 viewPager;

    private ActOnBoardingBinding(ViewPager2 root) {
        this.root = root;
        // viewPager and root are the same object, so no lookup is made.
        this.viewPager = root;
    }

    public static ActOnBoardingBinding inflate(LayoutInflater inflater) {
        // The cast fails if the layout's root is not a ViewPager2.
        return new ActOnBoardingBinding((ViewPager2) inflater.inflate(R.layout.act_on_boarding, null, false));
    }
}

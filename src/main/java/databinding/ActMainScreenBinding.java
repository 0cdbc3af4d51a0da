/*
 * Inflates act_main_screen detached and resolves the menu's text buttons and ad container by id,
 * once, in the constructor. The fields are final, so a re-inflated layout needs a new binding
 * instead of reuse of this one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/** View binding of act_main_screen, written by hand. */
public final class ActMainScreenBinding {
    public final View root;
    /**
     * One comma-separated declaration covers all eleven buttons. Each still needs its own
     * findViewById below, since a final field left unassigned will not compile.
     */
    public final TextView btnPremium, btnSubscriptions, btnSetDefault, btnNotificationAccess, btnControlCenter,
            btnLocation, btnWallpapers, btnLanguage, btnRate, btnShare, btnPrivacy;
    public final FrameLayout adContainer;

    private ActMainScreenBinding(View root) {
        this.root = root;
        btnPremium = root.findViewById(R.id.btnPremium);
        btnSubscriptions = root.findViewById(R.id.btnSubscriptions);
        btnSetDefault = root.findViewById(R.id.btnSetDefault);
        btnNotificationAccess = root.findViewById(R.id.btnNotificationAccess);
        btnControlCenter = root.findViewById(R.id.btnControlCenter);
        btnLocation = root.findViewById(R.id.btnLocation);
        btnWallpapers = root.findViewById(R.id.btnWallpapers);
        btnLanguage = root.findViewById(R.id.btnLanguage);
        btnRate = root.findViewById(R.id.btnRate);
        btnShare = root.findViewById(R.id.btnShare);
        btnPrivacy = root.findViewById(R.id.btnPrivacy);
        adContainer = root.findViewById(R.id.adContainer);
    }

    public static ActMainScreenBinding inflate(LayoutInflater inflater) {
        // A null parent drops the root's layout_ attributes, and the caller attaches root.
        return new ActMainScreenBinding(inflater.inflate(R.layout.act_main_screen, null, false));
    }
}

/*
 * Caches the views of one notification row so that binding does not search the layout each time.
 * The two-icon panel and the single icon are alternatives that NotificationAdapter switches
 * between, and shadowPanel shows the collapsed style.
 */
package app.lockscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fiftyonemoon.emojilibrary.EmojiTextView;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

public final class NotificationViewHolder extends RecyclerView.ViewHolder
{
    public final ImageView userIcon;
    public final ImageView appIcon;
    public final EmojiTextView titleText;
    public final EmojiTextView contentText;
    public final ImageView singleIcon;
    public final RelativeLayout shadowPanel;
    public final RelativeLayout doubleIconsPanel;
    public final TextView timeText;

    public NotificationViewHolder(View view) {
        super(view);

        // Each lookup gives null if the inflated layout lacks that id. NotificationAdapter uses
        // these fields without null checks, but only inside try blocks.
        this.shadowPanel = view.findViewById(R.id.fragmentShadow);
        this.userIcon = view.findViewById(R.id.userIcon);
        this.appIcon = view.findViewById(R.id.appIcon);
        this.titleText = view.findViewById(R.id.titleContent);
        this.contentText = view.findViewById(R.id.textContent);
        this.singleIcon = view.findViewById(R.id.appIconSingle);
        this.doubleIconsPanel = view.findViewById(R.id.doubleIconsPanel);
        this.timeText = view.findViewById(R.id.timeAgo);
    }
}

package app.lockscreen;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.j_2;
import com.google.android.material.datepicker.e0_2;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.notification.NotificationItem;

import java.io.File;
import java.util.ArrayList;

public final class NotificationAdapter extends RecyclerView.Adapter
{
    public final Context context;
    public final ArrayList<NotificationItem> items;
    public RecyclerView recyclerView;

    public NotificationAdapter(
            Context context, ArrayList<NotificationItem> items
    )
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(
            RecyclerView recyclerView
    )
    {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(
             final RecyclerView.ViewHolder viewHolder, int position)
    {
        final NotificationViewHolder holder = (NotificationViewHolder) viewHolder;

        try
        {
            holder.itemView
                    .setOnClickListener(new e0_2(this, position, 2));
        }
        catch (Exception ex)
        {
            j_2.c(ex.getMessage());
        }

        int listHeight;

        try
        {
            final NotificationItem item = items.get(position);

            if (!item.title.isEmpty()) {
                holder.titleText.setText(item.title);
            }

            // fall back to the app's label when the notification has no title
            if (item.title.isEmpty())
            {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    ApplicationInfo applicationInfo =
                            packageManager.getApplicationInfo(item.packageName,
                                    PackageManager.GET_META_DATA);

                    CharSequence appName = packageManager.getApplicationLabel(applicationInfo);
                    if (appName != null)
                    {
                        holder.titleText.setText(appName.toString());
                    }
                }
                catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    holder.titleText.setText("Unknown App");
                }

            }
            String timeAgo = j_2.a(Long.parseLong(item.dateTime));

            if ("0 seconds".equals(timeAgo)) {
                timeAgo = "now";
            }

            holder.timeText.setText(timeAgo);
            holder.contentText.setText(item.message);

            final String imageName = item.imageName;

            ImageView userIcon = holder.userIcon;

            final ImageView appIcon = holder.appIcon;
            final RelativeLayout doubleIconsPanel = holder.doubleIconsPanel;
            final ImageView singleIcon = holder.singleIcon;

            if (imageName != null && !imageName.isEmpty())
            {
                doubleIconsPanel.setVisibility(View.VISIBLE);
                singleIcon.setVisibility(View.GONE);

                try
                {
                    appIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(item.packageName));
                    File imageFile = new File(context.getFilesDir(), imageName + ".png");

                    if (imageFile.exists())
                    {
                        Log.e("File exists", imageName);
                        userIcon.setImageDrawable(new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(imageFile.getAbsolutePath())));
                    }
                    else
                    {
                        doubleIconsPanel.setVisibility(View.GONE);
                        singleIcon.setVisibility(View.VISIBLE);
                        singleIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(item.packageName));
                    }
                }
                catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
            else
            {
                doubleIconsPanel.setVisibility(View.GONE);
                singleIcon.setVisibility(View.VISIBLE);

                try {
                    singleIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(item.packageName));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            listHeight = this.recyclerView.getLayoutParams().height;
        }
        catch (Exception ex)
        {
            j_2.c(ex.getMessage());
            return;
        }

        try
        {
            final View shadowPanel = holder.shadowPanel;

            if (listHeight != ViewGroup.LayoutParams.MATCH_PARENT &&
                    !LockScreenAct.notificationPanelShown) {
                shadowPanel.setVisibility(View.VISIBLE);
                holder.itemView.setAlpha(1F);
            }
            else {
                shadowPanel.setVisibility(View.INVISIBLE);
                holder.itemView.setAlpha(0.9F);
            }

        }
        catch (Exception ex)
        {
            j_2.c(ex.getMessage());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lockscreen_cell_notification,parent,false));
    }
}

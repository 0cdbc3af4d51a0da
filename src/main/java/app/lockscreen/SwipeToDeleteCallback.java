package app.lockscreen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.j_2;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.LockScreenAct;

import app.notification.NotificationDatabase;

public final class SwipeToDeleteCallback extends SwipeDeleteCallback
{
    public final LockScreenAct activity;

    public SwipeToDeleteCallback(
            LockScreenAct lockScreenAct,
            Context context) {
        super(context);
        activity = lockScreenAct;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder holder, int direction)
    {
        int position = holder.getAdapterPosition();

        NotificationDatabase notificationDatabase = new NotificationDatabase(this.context);

        j_2.c("DeleteRow-" + position);

        String key = activity.notifications.get(position).key;
        SQLiteDatabase database = notificationDatabase.getWritableDatabase();
        String whereClause = "notification_key=?";
        String[] whereArgs = new String[1];
        whereArgs[0] = key;
        database.delete("tblNotifications", whereClause, whereArgs);
        database.close();
        activity.notificationAdapter.items.remove(position);
        activity.notificationAdapter.notifyItemRemoved(position);
        activity.notificationAdapter.notifyDataSetChanged();
    }
}

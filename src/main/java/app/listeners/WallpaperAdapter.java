package app.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.media.e_2;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Shows wallpaper previews. Each item must be a WallpaperItem whose resourceName leads to a mipmap
 * resource.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Bitmap bitmap;
    public final Context context;
    public final ArrayList items;

    public WallpaperAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        // bitmap is only ever null, so every bind clears iconView.
        this.bitmap = null;
    }

    @Override
    public final int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperHolder wallpaperHolder = (WallpaperHolder)holder;
        Resources resources = context.getResources();
        String resourceName = ((WallpaperItem)this.items.get(position)).resourceName;
        // getIdentifier returns 0 when no mipmap matches the built name, and Glide is then given
        // 0.
        int identifier = resources.getIdentifier(e_2.r(new StringBuilder(), resourceName, "b"), "mipmap", context.getPackageName());
        Glide.with(context).load(Integer.valueOf(identifier)).into(wallpaperHolder.lockWallpaper);
        Glide.with(context).load(Integer.valueOf(identifier)).into(wallpaperHolder.mainWallpaper);
        wallpaperHolder.iconView.setImageBitmap(this.bitmap);
        Date date = new Date();
        // The fixed English locale gives English weekday and month names on any device, and the
        // day has no leading zero. The date is read again on every bind.
        String dateText = new SimpleDateFormat("EEEE, d MMMM", new Locale("en")).format(date);
        wallpaperHolder.dateView.setText(dateText);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new WallpaperHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_wallpaper_pager, viewGroup, false));
    }
}

/*
 * Holds one wallpaper card's views, found by id once when the card is inflated. WallpaperAdapter
 * loads the same mipmap image into both shaped wallpaper views, clears the icon view and writes
 * the current date into the text view.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

public final class WallpaperHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final ShapeableImageView lockWallpaper;
    public final TextView dateView;
    public final ShapeableImageView mainWallpaper;

    public WallpaperHolder(View view) {
        super(view);
        this.iconView = view.findViewById(R.id.iconsView);
        this.mainWallpaper = view.findViewById(R.id.wallMain);
        this.lockWallpaper = view.findViewById(R.id.wallLock);
        this.dateView = view.findViewById(R.id.currentDate);
    }
}

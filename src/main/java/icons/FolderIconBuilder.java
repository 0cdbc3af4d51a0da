/*
 * createFolderIcon collects the icons of a folder's items in list order, or none for a null
 * folder, and mergeIcons takes just two given icons, which fill the top row. Both hand their list
 * to draw, which paints a fresh bitmap on every call, so nothing is cached between icons.
 */
package icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import model.DbItem;
import model.FolderItem;

/** A folder's icon: the first four icons of its items, small, two by two on a light square. */
public final class FolderIconBuilder {
    private final int size;

    public FolderIconBuilder(Context context) {
        // The square's side is 60 dp in pixels, fixed at construction; at density 2 it is 120.
        size = Math.round(60 * context.getResources().getDisplayMetrics().density);
    }

    public BitmapDrawable createFolderIcon(Context context, FolderItem folder) {
        List<Drawable> icons = new ArrayList<>();
        if (folder != null) {
            for (Object item : folder.items) {
                icons.add(((DbItem) item).icon);
            }
        }
        return draw(context, icons);
    }

    public BitmapDrawable mergeIcons(Context context, Drawable first, Drawable second) {
        List<Drawable> icons = new ArrayList<>();
        icons.add(first);
        icons.add(second);
        return draw(context, icons);
    }

    private BitmapDrawable draw(Context context, List<Drawable> icons) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xCCE5E5EA);
        canvas.drawRoundRect(new RectF(0, 0, size, size), size / 5f, size / 5f, paint);
        // With side 120 the corner radius is 24, each cell 60 and the padding 12, so the first
        // icon gets bounds 12,12 to 54,54 and the fourth 72,72 to 114,114.
        int cell = size / 2;
        int pad = size / 10;
        for (int i = 0; i < Math.min(4, icons.size()); i++) {
            Drawable icon = icons.get(i);
            // A null icon leaves its cell blank, and the next icon still goes into the next cell.
            if (icon == null) continue;
            // A copy, so the bounds of the icon shown in its own cell stay as they are.
            if (icon.getConstantState() != null) icon = icon.getConstantState().newDrawable().mutate();
            int left = (i % 2) * cell;
            int top = (i / 2) * cell;
            icon.setBounds(left + pad, top + pad, left + cell - pad / 2, top + cell - pad / 2);
            icon.draw(canvas);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}

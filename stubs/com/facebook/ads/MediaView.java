/* Stand-in for Facebook Audience Network's media view (not served by any registry here): an empty frame, since no
   Audience Network ad is ever loaded; its media API shows nothing. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public AdComponentViewApi mAdComponentViewApi;
    public MediaViewApi mMediaViewApi;
    public final ConstructorParams mConstructorParams;

    public MediaView(Context context) {
        super(context);
        mConstructorParams = new ConstructorParams(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mConstructorParams = new ConstructorParams(context);
    }

    public void attachAdComponentViewApi(AdComponentViewApi api) {
        mAdComponentViewApi = api;
    }

    public static final class ConstructorParams {
        public final Context context;

        ConstructorParams(Context context) {
            this.context = context;
        }
    }

    public interface AdComponentViewApi {
    }

    public interface MediaViewApi extends AdComponentViewApi {
        void initialize(ConstructorParams params, MediaView view);
    }
}

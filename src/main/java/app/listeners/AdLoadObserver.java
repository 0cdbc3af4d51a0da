/*
 * Hands a native ad delivered through a LiveData Observer to one of three activities' ad slots,
 * with kind choosing the host: 0 for ControlCentreWidgetAct, 1 for WallpapersAct, and any other
 * value for ShowWeatherDetailsAct. For the first two hosts, a non-null AppNativeAd goes with the
 * container and shimmer placeholder to the shared AdController instance, which fills the slot. The
 * default path passes everything, null included, to ShowWeatherDetailsAct.onNativeAdLoaded. The
 * four fields are set once in the constructor and read on every change.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.ControlCentreWidgetAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.WallpapersAct;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails.ShowWeatherDetailsAct;
import app.controller.AdController;
import app.nativead.AppNativeAd;

public final class AdLoadObserver implements Observer
{
    /**
     * Must match the runtime class of host, because onChanged casts host to the activity picked by
     * kind and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final FrameLayout adContainer;
    public final BaseActivity host;
    public final ShimmerFrameLayout shimmerView;

    public AdLoadObserver(BaseActivity host, FrameLayout adContainer, ShimmerFrameLayout shimmerView, int kind)
    {
        this.kind = kind;
        this.host = host;
        this.adContainer = adContainer;
        this.shimmerView = shimmerView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value)
    {
        switch (this.kind)
        {
            case 0:
                ControlCentreWidgetAct act = (ControlCentreWidgetAct) this.host;
                AppNativeAd nativeAd = (AppNativeAd) value;
                // A null value means no ad arrived. The container and shimmer are then set to
                // View.GONE so no empty slot or endless loading placeholder stays on screen.
                if (nativeAd != null)
                {
                    Log.e("MainScreenAct--RatingNativeAd", "Load");
                    // Returning here leaves the visibility of the container and shimmer to
                    // populateNativeAd.
                    AdController.getInstance().populateNativeAd(act, nativeAd, this.adContainer, this.shimmerView);
                    return;
                }
                Log.e("MainScreenAct--RatingNativeAd", "Not-Load");
                this.adContainer.setVisibility(View.GONE);
                this.shimmerView.setVisibility(View.GONE);
                return;
            case 1:
                WallpapersAct wallpapersAct = (WallpapersAct) this.host;
                AppNativeAd nativeAd2 = (AppNativeAd) value;
                if (nativeAd2 != null)
                {
                    Log.e("MainScreenAct--RatingNativeAd", "Load");
                    AdController.getInstance().populateNativeAd(wallpapersAct, nativeAd2, this.adContainer, this.shimmerView);
                    return;
                }
                Log.e("MainScreenAct--RatingNativeAd", "Not-Load");
                this.adContainer.setVisibility(View.GONE);
                this.shimmerView.setVisibility(View.GONE);
                return;
            default:
                // Unlike cases 0 and 1, a null ad is not checked here; it is passed through with
                // the views.
                ShowWeatherDetailsAct.onNativeAdLoaded((ShowWeatherDetailsAct)this.host, this.adContainer, this.shimmerView, (AppNativeAd) value);
                return;
        }
    }
}

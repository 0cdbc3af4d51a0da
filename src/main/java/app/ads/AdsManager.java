/*
 * Keeps one shared ads helper for the process: it starts the Mobile Ads SDK, builds ad requests
 * that carry the stored TCF consent, sizes adaptive banners and fills native ad views. initialize
 * must run before buildAdRequest, getPurposeConsents or getTcString, because those read the
 * context saved there and throw a NullPointerException while it is null. getAdSize and
 * populateNativeAdView are static and use only their arguments.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.ads.config.LoadingAdDialog;

import java.util.ArrayList;
import java.util.Objects;

public final class AdsManager {

    /**
     * Created on the first getInstance call; every later call returns this same object.
     */
    public static AdsManager instance;
    public LoadingAdDialog loadingDialog;
    /**
     * Set at the end of initialize; both consent getters open shared preferences through it.
     */
    public Context context;
    public String requestKey;
    /**
     * Starts false and is read by AdEventListener on each click.
     */
    public boolean adsEnabled = false;
    public boolean loading = false;


    public static AdsManager getInstance() {

        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Initializes the Google Mobile Ads SDK and applies the test device ids.
     */
    public final void initialize(Context context, ArrayList<String> testDeviceId) {
        // From API 28 a WebView data directory can serve only one process, so any process whose
        // name differs from the package name gets its own suffix before the SDK creates WebViews.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = context.getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // Initialization runs asynchronously, and the AdapterStatusLogger instance is passed as
        // the completion listener.
        MobileAds.initialize(context, new AdapterStatusLogger());
        // The test device ids apply to every request built after this call.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceId).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        requestKey = null;

        // Assigned last, so the consent getters still see a null context until initialize has
        // finished.
        this.context = context;
    }

    /**
     * Returns an adaptive banner size whose width is the screen width in dp.
     * isInlineAdaptiveBanner is unboxed, so it must not be null, and bannerAdStyle is read only
     * when it is true.
     */
    public static AdSize getAdSize(
            Activity activity, Boolean isInlineAdaptiveBanner, String bannerAdStyle) {
        // Determine the screen width to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels are divided by density and truncated: 1080 px at density 2.75 gives 392.7, so the
        // ad width is 392 dp.
        int adWidth = (int) (widthPixels / density);

        // An inline banner whose style equals BANNER_INLINE_LARGE_STYLE, ignoring case, gets the
        // orientation-based inline size. Other inline styles are capped at 50 dp high. Anything
        // that is not inline gets an anchored adaptive banner.
        if (isInlineAdaptiveBanner) {
            if (bannerAdStyle.equalsIgnoreCase("BANNER_INLINE_LARGE_STYLE")) {
                return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, adWidth);
            }
            return AdSize.getInlineAdaptiveBannerAdSize(adWidth, 50);
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Builds a request whose AdMob network extras carry the consent read from shared preferences.
     * With no stored PurposeConsents string the bundle stays empty, so neither npa nor the TC
     * string is sent. For example, "0111" adds npa=1 plus the TC string, while "1111" adds only
     * the TC string.
     */
    public final AdRequest buildAdRequest() {
        Bundle extrasBundle = new Bundle();

        // Check if consent strings are available
        if (!getPurposeConsents().isEmpty()) {

            // Check if user has given consent for personalized ads
            if (String.valueOf(getPurposeConsents().charAt(0)).equals("0")) {
                // If 1st character of PurposeConsents is "0", user has not given consent
                // for personalized ads, so request non-personalized ads instead
                extrasBundle.putString("npa", "1");
            }

            extrasBundle.putString("IABTCF_TCString", getTcString());
        }

        // The extras bundle is attached even when it is empty.
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extrasBundle).build();
    }

    /**
     * Binds each asset view by id, copies the ad's assets into them, then registers the ad. Each
     * asset has its own try block, so a missing view or a view of the wrong type skips only that
     * asset and prints the stack trace.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // The layout must contain these ids; findViewById returns null for a missing one, and the
        // asset blocks below then throw and catch.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        } catch (Exception exception) {
            exception.printStackTrace();

        }

        try {
            // Without media content the view is made INVISIBLE, so it still takes its space in the
            // layout.
            if (nativeAd.getMediaContent() == null) {
                adView.getMediaView().setVisibility(View.INVISIBLE);
            } else {
                adView.getMediaView().setVisibility(View.VISIBLE);
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }
            VideoController vc = nativeAd.getMediaContent().getVideoController();
            // Video callbacks are attached only when the media holds video.
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoLifecycleListener());
            }
        } catch (Exception exception) {
            exception.printStackTrace();

        }

        try {
            // Text assets missing from the ad are made INVISIBLE, so the layout keeps its size.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        } catch (Exception exception) {
            exception.printStackTrace();

        }

        try {
            if (nativeAd.getCallToAction() == null) {
                // requireNonNull turns a missing call-to-action view into an exception, which the
                // catch below prints.
                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        } catch (Exception exception) {
            exception.printStackTrace();

        }

        try {
            // A null icon uses GONE, so the icon's space collapses, unlike the other assets.
            if (nativeAd.getIcon() == null) {
                Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();

        }

        try {
            if (nativeAd.getPrice() == null) {
                Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
        } catch (Exception exception) {
            exception.printStackTrace();

        }

        try {
            // The star rating feeds two views, this RatingBar and the text below: a rating of 4.5
            // shows 4.5 stars and the text "4.5".
            if (nativeAd.getStarRating() == null) {
                Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) Objects.requireNonNull(adView.getStarRatingView()))
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);

            }
        } catch (Exception exception) {
            exception.printStackTrace();

        }

        try {
            if (nativeAd.getStarRating() == null) {
                // ad_rating_text is not registered with the NativeAdView, so it is looked up by id
                // each time.
                adView.findViewById(R.id.ad_rating_text).setVisibility(View.INVISIBLE);
            } else {
                ((TextView) Objects.requireNonNull(adView.findViewById(R.id.ad_rating_text)))
                        .setText(nativeAd.getStarRating().floatValue() + "");
                adView.findViewById(R.id.ad_rating_text).setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();

        }

        try {
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();

        }

        // Runs after every asset block, so the ad is registered with the view even if some assets
        // failed to bind.
        adView.setNativeAd(nativeAd);
    }


    /**
     * Reads the IAB TCF PurposeConsents string from the app's default shared preferences file
     * (package name plus "_preferences"). It returns an empty string when no value is stored.
     */
    public final String getPurposeConsents() {
        SharedPreferences sharedPref = context.getSharedPreferences(
                      context.getPackageName()+ "_preferences", Context.MODE_PRIVATE);
        return sharedPref.getString("IABTCF_PurposeConsents", "");
    }

    /**
     * Reads the same file as getPurposeConsents and returns an empty string when no TC string is
     * stored.
     */
    public final String getTcString() {
        SharedPreferences sharedPref = context.getSharedPreferences(
                                       context.getPackageName()+ "_preferences", Context.MODE_PRIVATE);
        return sharedPref.getString("IABTCF_TCString", "");
    }
}

package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.media.e_2;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.qtonz.admob.AppOpenManager;
import com.facebook.b_2;
import com.facebook.m;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import app.launcher.SignalStrengthListener;

import app.listeners.WallpaperItem;
import listeners.WallpaperClickListener;
import app.listeners.BaseActivity;
import app.listeners.WallpapersScrollListener;
import app.listeners.AdLoadObserver;
import app.listeners.WallpaperAdapter;

/**
 * Horizontal, one-page-at-a-time picker of 16 wallpapers, with an optional native ad and the same
 * status bar icons.
 */
public class WallpapersAct extends BaseActivity {
    public TextView selectWallpaperText, pleaseWaitText, cellIconText, batteryPercentageText;
    public TelephonyManager telephonyManager;
    public LinearLayout backPanel;
    public View bannerView;
    public ImageView wifiIcon, rotationStatusIcon, antennaIcon, chargeStatusIcon;
    public ProgressBar chargerProgressBar;
    public RecyclerView wallpaperList;
    public static final int DEFAULT_VALUE = 0;
    public ArrayList wallpapers;
    private SignalStrengthListener signalStrengthListener;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        MyApplication.instance.getClass();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_wallpapers);
        this.backPanel = findViewById(R.id.llBackWallpaper);
        this.wifiIcon = findViewById(R.id.wifiIconStatusBar);
        this.cellIconText = findViewById(R.id.cellIconStatusBar);
        this.rotationStatusIcon = findViewById(R.id.rotationStatus);
        this.antennaIcon = findViewById(R.id.antenna);
        this.chargeStatusIcon = findViewById(R.id.chargeStatus);
        this.chargerProgressBar = findViewById(R.id.ProgressBarCharger);
        this.batteryPercentageText = findViewById(R.id.batterPercentage);
        this.telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        this.selectWallpaperText = findViewById(R.id.selectWallpaper);
        this.pleaseWaitText = findViewById(R.id.pleaseWait);
        this.wallpaperList = findViewById(R.id.recyclerView);
        this.bannerView = findViewById(R.id.banerView);
        init();
        FrameLayout nativeAdLayout = findViewById(R.id.layoutAdNative);
        ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmerContainerNativeLarge);
        // If there is no purchase-state LiveData, no ad is loaded and both ad containers are
        // hidden. The observer is bound to this activity's lifecycle.
        LiveData liveData = MyApplication.purchaseState;
        if (liveData != null) {
            liveData.observe(this, new AdLoadObserver(this, nativeAdLayout, shimmerFrameLayout, 1));
        } else {
            // GONE rather than INVISIBLE, so the hidden containers also take no space.
            nativeAdLayout.setVisibility(View.GONE);
            shimmerFrameLayout.setVisibility(View.GONE);
        }
        this.backPanel.setOnClickListener(new WallpaperClickListener(this, 0));

        try {
            // Kept in a field so onDestroy can stop this exact instance.
            signalStrengthListener = new SignalStrengthListener(this, this, 11);
            telephonyManager.listen(signalStrengthListener, SignalStrengthListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                // From API 33 the flag argument is passed.
                registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_EXPORTED);
            } catch (Exception e) {
                // a failed battery receiver registration is ignored
            }
        } else {
            try {
                registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            } catch (Exception e) {
                // a failed battery receiver registration is ignored
            }
        }
        this.selectWallpaperText.setOnClickListener(new WallpaperClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // the registered instance must be passed to stop listening
            if (signalStrengthListener != null) {
                telephonyManager.listen(signalStrengthListener, SignalStrengthListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregisterReceiver(this.batteryReceiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Status icons are recomputed on every resume, because these system settings can change while
     * the screen is paused.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Any non-zero airplane_mode_on value hides the antenna.
        if (Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0) {
            this.antennaIcon.setVisibility(View.GONE);
        } else {
            this.antennaIcon.setVisibility(View.VISIBLE);
        }
        // With auto-rotate on (1) the rotation icon is hidden; it shows only while rotation is
        // locked.
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            this.rotationStatusIcon.setVisibility(View.GONE);
        } else {
            this.rotationStatusIcon.setVisibility(View.VISIBLE);
        }
        // No active network hides both icons. Any type other than Wi-Fi and mobile leaves both
        // icons as they were.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            this.cellIconText.setVisibility(View.GONE);
            this.wifiIcon.setVisibility(View.GONE);
        } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            this.wifiIcon.setVisibility(View.VISIBLE);
            this.cellIconText.setVisibility(View.GONE);
        } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            this.wifiIcon.setVisibility(View.GONE);
            this.cellIconText.setVisibility(View.VISIBLE);
        }
        if (b_2.a(this).b("app_open_resume", "0").equals("1")) {
            AppOpenManager.d().m = true;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Rebuilds the list on each call; items are numbered 1 through 16 inclusive.
     */
    public final void init() {
        this.wallpapers = new ArrayList<>();
        for (int i = 1; i <= 16; i++) {
            WallpaperItem item = new WallpaperItem();
            item.resourceName = e_2.f("wall", i);
            this.wallpapers.add(item);
        }
        WallpaperAdapter adapter = new WallpaperAdapter(this, this.wallpapers);
        this.wallpaperList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.wallpaperList.setAdapter(adapter);
        // The snap helper stops scrolling on whole pages, so exactly one wallpaper fills the view
        // at a time.
        new PagerSnapHelper().attachToRecyclerView(this.wallpaperList);
        ((ScrollingPagerIndicator) findViewById(R.id.indicator)).attachToRecyclerView(this.wallpaperList);
        this.wallpaperList.addOnScrollListener(new WallpapersScrollListener(this));
    }

    /**
     * A field initializer, so the receiver exists before onCreate registers it and before
     * onDestroy unregisters it.
     */
    public final m batteryReceiver = new m(this, 11);

    /**
     * Starts at 0, the first wallpaper in the list.
     */
    public int currentPosition = DEFAULT_VALUE;
}

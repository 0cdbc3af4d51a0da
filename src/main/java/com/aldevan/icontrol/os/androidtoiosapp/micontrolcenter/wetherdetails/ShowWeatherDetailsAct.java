/*
 * Screen where the user types a city and sees its current temperature, humidity, wind speed and
 * condition, fetched asynchronously through WeatherDetailService, next to a battery gauge and a
 * no-connection panel. onCreate loads the native ad, binds views, registers a connectivity
 * receiver and a battery receiver, then attaches click listeners. Views must be bound before the
 * receivers are registered, because both receivers write to views from onReceive. The two
 * receivers stay registered until onDestroy unregisters them.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;

import com.appsflyer.internal.ProgressBarHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.listeners.BaseActivity;

import app.controller.AdController;

import app.nativead.AppNativeAd;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowWeatherDetailsAct extends BaseActivity {

    private EditText editTextCity;
    private Button buttonSearch;
    private TextView textViewResult, textViewTemperature, textViewHumidity, textViewWindSpeed, textViewCondition;
    CardView cvWhetherDeatils;
    private static final String API_KEY = "YOUR_OPENWEATHERMAP_API_KEY";
    /**
     * Metric units make the service report temperature in °C and wind in m/s, which matches the
     * suffixes added in fetchWeatherData.
     */
    private static final String UNITS = "metric";
    LinearLayout llMainView;
    RelativeLayout relNoInternet;
    ProgressBar ProgressBarCharger;
    TextView batterPercentage;
    ImageView chargeStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_show_wether_details);
        loadNative();
        // Binding comes before init because the battery broadcast is sticky: its receiver runs as
        // soon as it is registered and touches ProgressBarCharger, chargeStatus and
        // batterPercentage.
        bindView();
        init();
        addListener();


    }

    LinearLayout llWetherBack;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    NetworkChangeReceiver networkChangeReceiver = null;

    /**
     * Registers both receivers; onDestroy unregisters these same two instances, so the fields must
     * keep them for the activity's lifetime.
     */
    private void init() {
        networkChangeReceiver = new NetworkChangeReceiver();
        // From API 33 a receiver registered at runtime must declare whether it is exported; older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
        }else {
            registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onDestroy() {
        // Both receivers are unregistered before super.onDestroy. Unregistering a receiver that
        // was never registered throws, so init must have run by this point.
        unregisterReceiver(networkChangeReceiver);
        unregisterReceiver(mBatInfoReceiver);
        super.onDestroy();
    }




    private void addListener() {
        buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, which shows the toast
                // instead of sending a request.
                String city = editTextCity.getText().toString().trim();
                if (!city.isEmpty()) {

                    fetchWeatherData(city);
                } else {
                    Toast.makeText(ShowWeatherDetailsAct.this, "Please Enter City Name", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llWetherBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void bindView() {
        editTextCity = findViewById(R.id.editTextCity);
        buttonSearch = findViewById(R.id.buttonSearch);
        textViewResult = findViewById(R.id.textViewResult);
        textViewTemperature = findViewById(R.id.textViewTemperature);
        textViewHumidity = findViewById(R.id.textViewHumidity);
        textViewWindSpeed = findViewById(R.id.textViewWindSpeed);
        textViewCondition = findViewById(R.id.textViewCondition);
        llWetherBack = findViewById(R.id.llWetherBack);
        cvWhetherDeatils = findViewById(R.id.cvWhetherDeatils);
        llMainView = findViewById(R.id.llMainView);
        relNoInternet = findViewById(R.id.relNoInternet);
        chargeStatus = findViewById(R.id.chargeStatus);
        ProgressBarCharger = findViewById(R.id.ProgressBarCharger);
        batterPercentage = findViewById(R.id.batterPercentage);
    }

    private void fetchWeatherData(String city) {

        // A new service proxy is created on every search from the Retrofit object returned by
        // RetrofitClientInstance.
        WeatherDetailService weatherService = RetrofitClientInstance.getRetrofitInstance().create(WeatherDetailService.class);
        // Argument order follows the service declaration: city, key, units.
        Call<WeatherDetailResponse> call = weatherService.getCurrentWeather(city, API_KEY, UNITS);

        // enqueue runs the request in the background, and on Android Retrofit delivers both
        // callbacks on the main thread, so they can update views directly.
        call.enqueue(new Callback<WeatherDetailResponse>() {
            @Override
            public void onResponse(Call<WeatherDetailResponse> call, Response<WeatherDetailResponse> response) {
                // A 2xx status with a body fills every field, each falling back to "N/A" (or
                // "Unknown Location" for the name) when its part of the reply is missing. For
                // example, main.temp 18.5 and humidity 60 show "18.5°C" and "60%".
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        WeatherDetailResponse weatherResponse = response.body();
                        if (cvWhetherDeatils != null) {
                            cvWhetherDeatils.setVisibility(View.VISIBLE);
                        }
                        String cityName = weatherResponse.name != null ? weatherResponse.name : "Unknown Location";
                        textViewResult.setText(cityName);

                        String temperature = (weatherResponse.main != null) ?
                                weatherResponse.main.temp + "°C" : "N/A";
                        textViewTemperature.setText("Temperature \n " + temperature);

                        String humidity = (weatherResponse.main != null) ?
                                weatherResponse.main.humidity + "%" : "N/A";
                        textViewHumidity.setText("Humidity \n " + humidity);

                        String windSpeed = (weatherResponse.wind != null) ?
                                weatherResponse.wind.speed + " m/s" : "N/A";
                        textViewWindSpeed.setText("Wind Speed \n " + windSpeed);

                        String condition = (weatherResponse.weather != null && !weatherResponse.weather.isEmpty()) ?
                                weatherResponse.weather.get(0).description : "N/A";
                        textViewCondition.setText("Condition \n " + condition);
                    } catch (ClassCastException e) {
                        Log.e("WeatherDetails", "ClassCastException: " + e.getMessage());
                        textViewResult.setText("Data format error.");
                    } catch (Exception e) {
                        Log.e("WeatherDetails", "ERROR = " + e.getMessage());
                        textViewResult.setText("An unexpected error occurred.");
                    }
                } else {
                    // A non-2xx status or an empty body still reveals the card, which then holds
                    // only the not-found message.
                    if (cvWhetherDeatils != null) {
                        cvWhetherDeatils.setVisibility(View.VISIBLE);
                    }
                    textViewResult.setText("No Data Found For this city");
                }
            }

            @Override
            public void onFailure(Call<WeatherDetailResponse> call, Throwable t) {
                Log.e("WeatherDetails", "onFailure: " + t.getMessage());
                textViewResult.setText("Failed to Retrieve Data");
            }
        });
    }

    /**
     * Switches between the main layout and the no-internet panel whenever connectivity changes. It
     * is an inner class because it writes to the activity's views.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        public NetworkChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // 0 = not connected, 1 = Wi-Fi, 2 = mobile data
            int status = 0;
            // Only Wi-Fi and mobile types count as connected; a null active network or any other
            // type keeps status 0.
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    status = 1;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    status = 2;
                }
            }
            // Intents with any other action are ignored after the status is computed, so nothing
            // on screen changes for them.
            if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                return;
            }
            if (status == 0) {
                llMainView.setVisibility(View.GONE);
                relNoInternet.setVisibility(View.VISIBLE);
            } else {
                llMainView.setVisibility(View.VISIBLE);
                relNoInternet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the battery level as text and as progress, with a charging icon and a drawable chosen
     * by charge state and level.
     */
    private final BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            // Missing extras give level 0 and status -1. Status -1 is neither charging nor full,
            // so it takes the level branch.
            int level = intent.getIntExtra("level", 0);
            int status = intent.getIntExtra("status", -1);
            if (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL) {
                chargeStatus.setVisibility(View.VISIBLE);
                ProgressBarHelper.setProgressDrawable(ctxt,R.drawable.bg_green_progress,ProgressBarCharger);
            } else  {
                chargeStatus.setVisibility(View.GONE);
                // These checks run in sequence and the last match wins. Level 50 gives the black
                // drawable and 15 gives yellow, while 8 first sets yellow and then red.
                if (level > 20) {
                    ProgressBarHelper.setProgressDrawable(ctxt,R.drawable.bg_black_charger_progress,ProgressBarCharger);
                }
                if (level <= 20) {
                    ProgressBarHelper.setProgressDrawable(ctxt,R.drawable.bg_yellow_progress,ProgressBarCharger);
                }
                if (level <= 10) {
                    ProgressBarHelper.setProgressDrawable(ctxt,R.drawable.custom_red_progress,ProgressBarCharger);
                }
            }
            batterPercentage.setText(level + "%");
            ProgressBarCharger.setProgress(level);
        }
    };

    private void hideSystemUI() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }
    /**
     * Observes the static native-ad LiveData with this activity as lifecycle owner, so
     * showNativeAd runs for each emitted ad while the screen is active. With no LiveData, both the
     * ad container and its shimmer are hidden.
     */
    private void loadNative() {
        FrameLayout adLayout = findViewById(R.id.layoutAdNative);
        ShimmerFrameLayout shimmerLayout = findViewById(R.id.shimmerContainerNativeLarge);

        LiveData<AppNativeAd> nativeAdLiveData = MyApplication.nativeAdLiveData;
        if (nativeAdLiveData != null) {
            nativeAdLiveData.observe(this, nativeAd -> showNativeAd(adLayout, shimmerLayout, nativeAd));
        } else {
            adLayout.setVisibility(View.GONE);
            shimmerLayout.setVisibility(View.GONE);
        }
    }

    /** The native-ad observer's entry (AdLoadObserver, any kind other than 0 and 1). */
    public static void onNativeAdLoaded(ShowWeatherDetailsAct act, FrameLayout adContainer, ShimmerFrameLayout shimmerLayout, AppNativeAd nativeAd) {
        act.showNativeAd(adContainer, shimmerLayout, nativeAd);
    }

    private void showNativeAd(FrameLayout adContainer, ShimmerFrameLayout shimmerLayout, AppNativeAd nativeAd) {
        // A null ad hides both layouts; otherwise AdController receives both layouts and populates
        // the ad.
        if (nativeAd != null) {
            AdController.getInstance().populateNativeAd(this, nativeAd, adContainer, shimmerLayout);
        } else {
            adContainer.setVisibility(View.GONE);
            shimmerLayout.setVisibility(View.GONE);
        }
    }



}

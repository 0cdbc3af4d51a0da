/*
 * Shows the welcome screen, logs its view and wires the two buttons to InfoClickListener kinds 0
 * and 1. The ad arrives through an observer on MyApplication.languageState that is bound to this
 * activity's lifecycle. It is therefore delivered only while the screen is started and dropped
 * when the screen is destroyed.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import android.os.Bundle;
import android.util.Log;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;

import app.ads3.SettingsHelper;
import app.listeners.BaseActivity;
import app.listeners.BranchLambda;
import app.listeners.InfoClickListener;
import app.listeners.ObserverAdapter;
import databinding.ActInfoBinding;

/**
 * The welcome screen after the onboarding (or after the splash for a returning user): Get started
 * goes on to the set-up screen or the hub (InfoClickListener 0), the privacy link opens the policy
 * (1). The welcome native ad, loaded into languageState by the onboarding's last page or the
 * splash, shows in its ad frame.
 */
public class InfoAct extends BaseActivity {
    public ActInfoBinding binding;
    public SettingsHelper prefs;
    /** When the privacy link last opened, to drop repeated taps. */
    public long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        prefs = new SettingsHelper(this);
        MyApplication.instance.logAnalyticsEvent(new Bundle(), "welcome_view");
        Log.e("EventRegister", "InfoActivity --> onCreate --> welcome_view");
        // LiveData hands an already-set value to a new observer once it starts, so an ad loaded
        // before this screen opened still shows.
        MyApplication.languageState.observe(this, new ObserverAdapter(5, new BranchLambda(this, 0)));
        binding.btnGetStart.setOnClickListener(new InfoClickListener(this, 0));
        binding.tvPrivacy.setOnClickListener(new InfoClickListener(this, 1));
    }
}

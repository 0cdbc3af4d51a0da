package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import android.support.v4.media.e_2;

import app.listeners.BaseActivity;
import app.listeners.HelloSetupRunnable;
import databinding.ActHelloBinding;

/**
 * The set-up screen after the welcome: "Setting Up..." and then a tap-to-start text
 * (HelloSetupRunnable); the tap opens the permissions screen (its Start goes on to the main hub) and marks this screen as seen, so the
 * welcome screen goes straight to the hub next time.
 */
public class HelloActivity extends BaseActivity {
    public ActHelloBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActHelloBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.container.setOnClickListener(v -> {
            // The preferences file of SettingsHelper(Context), which the welcome screen reads.
            e_2.A(getSharedPreferences("NFC_pref", MODE_PRIVATE), "is_hello_screen_open", true);
            startActivity(new Intent(this, PermissionsAct.class));
            finish();
        });
        // Not tappable until the set-up text has given way to the tap-to-start text.
        binding.container.setClickable(false);
        new Handler(Looper.getMainLooper()).post(new HelloSetupRunnable(this, 0));
    }
}

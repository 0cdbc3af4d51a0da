/*
 * Lets the user pick the app language from a fixed list and stores the choice in the NFC_pref
 * file. onCreate builds the rows, restores the saved choice into selectedPosition and gives the
 * list to LanguageAdapter, which works on this activity's fields. Next runs saveAndGoOn, which
 * writes the choice, applies it and picks the next screen from the isFrom extra. A native ad comes
 * from one of two application-wide LiveData slots, chosen by whether this is the first visit.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen.OnBoardingAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.BaseActivity;
import app.listeners.LanguageAdapter;
import app.listeners.NativeAdConsumer;
import app.listeners.ObserverAdapter;
import databinding.ActLanguageBinding;
import kotlin.jvm.functions.Function1;

/**
 * The language picker: a list of languages with flags, the saved one (if any) selected. Next
 * saves the choice and applies it, then goes on: to the onboarding after the splash, else back to
 * the main screen.
 */
public class LanguageAct extends BaseActivity {
    /** A language row: its flag, its name in that language, its locale tag. */
    public static class LanguageItem {
        public final int flag;
        public final String name;
        public final String code;
        public boolean selected;

        LanguageItem(int flag, String name, String code) {
            this.flag = flag;
            this.name = name;
            this.code = code;
        }
    }

    public final List<LanguageItem> languageItems = new ArrayList<>();
    /**
     * -1 means no row is chosen; any other value is an index into languageItems.
     */
    public int selectedPosition = -1;
    /** The ad watch that follows the first choice has been set up. */
    public boolean languageSelected;
    /** The app's settings file, where the splash reads the language ("select_language"). */
    public SharedPreferences prefs;
    private ActLanguageBinding binding;

    public ActLanguageBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActLanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        prefs = getSharedPreferences("NFC_pref", MODE_PRIVATE);

        languageItems.add(new LanguageItem(R.drawable.flag_en, "English", "en"));
        languageItems.add(new LanguageItem(R.drawable.flag_es, "Español", "es"));
        languageItems.add(new LanguageItem(R.drawable.flag_fr, "Français", "fr"));
        languageItems.add(new LanguageItem(R.drawable.flag_de, "Deutsch", "de"));
        languageItems.add(new LanguageItem(R.drawable.flag_pt, "Português", "pt"));
        languageItems.add(new LanguageItem(R.drawable.flag_hi, "हिन्दी", "hi"));
        languageItems.add(new LanguageItem(R.drawable.flag_ru, "Русский", "ru"));
        languageItems.add(new LanguageItem(R.drawable.flag_ar, "العربية", "ar"));
        // A saved code that matches no row leaves selectedPosition at -1, so Next starts hidden.
        String saved = prefs.getString("select_language", "");
        for (int i = 0; i < languageItems.size(); i++) {
            if (languageItems.get(i).code.equals(saved)) selectedPosition = i;
        }
        // INVISIBLE rather than GONE keeps Next's space in the layout, so the screen does not
        // shift when it appears.
        binding.nextText.setVisibility(selectedPosition == -1 ? View.INVISIBLE : View.VISIBLE);
        binding.nextText.setOnClickListener(v -> saveAndGoOn());
        binding.languageList.setLayoutManager(new LinearLayoutManager(this));
        binding.languageList.setAdapter(new LanguageAdapter(this));

        // The language ad the splash loaded: the first one on a first visit, else the second.
        boolean firstVisit = prefs.getBoolean("user_enter_first_time_in_language", true);
        (firstVisit ? MyApplication.adsLoaded : MyApplication.adsFailed).observe(this,
                new ObserverAdapter(0, (Function1) new NativeAdConsumer(this, firstVisit ? 0 : 1)));
    }

    void saveAndGoOn() {
        // With nothing chosen, stay on the screen rather than index the list at -1.
        if (selectedPosition == -1) return;
        String code = languageItems.get(selectedPosition).code;
        // commit() writes synchronously, so the language and the cleared first-visit flag are
        // stored before the next screen starts and reads them.
        prefs.edit().putString("select_language", code).putBoolean("user_enter_first_time_in_language", false).commit();
        MyApplication.setAppLanguage(this, code);
        Intent next = new Intent();
        // Calling equals on the constant also covers a missing extra, which then leads to the main
        // screen.
        if ("SPLASH".equals(getIntent().getStringExtra("isFrom"))) {
            next.setClass(this, OnBoardingAct.class);
        } else {
            next.setClass(this, MainScreenAct.class);
            // Clears the task so the main screen starts a fresh one and Back does not return to
            // the screens that were under it.
            next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(next);
        finish();
    }
}

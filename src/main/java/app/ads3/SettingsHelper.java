package app.ads3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * One class serves several unrelated callbacks. In each method, kind picks the branch and target
 * holds the object that branch casts. A kind that does not match the target type fails with
 * ClassCastException only when the method is called.
 */
public final class SettingsHelper implements alarm.AlarmListener, mediation.RegistrationTask, OnUserEarnedRewardListener, org.chromium.net.c {
    public static SettingsHelper instance;
    public Object target;
    public int kind;

    /**
     * Neither argument is stored, so kind stays 0 on both paths.
     */
    public SettingsHelper(int kind, int extra) {
        // Only kind 5 leaves the target unset.
        if (kind != 5) {
            this.target = com.facebook.appevents.q_2.SUCCESS;
            return;
        }
        this.kind = 0;
    }

    public SettingsHelper() {
        this.kind = 0;
        this.target = new state.StateHolder();
    }

    public SettingsHelper(int size) {
        this.target = new byte[size];
        this.kind = 0;
    }

    /**
     * Uses the private preferences file "NFC_pref". The preference methods below cast
     * target, so they need a SharedPreferences target.
     */
    public SettingsHelper(Context context) {
        this.kind = 2;
        this.target = context.getSharedPreferences("NFC_pref", Context.MODE_PRIVATE);
    }

    public SettingsHelper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public SettingsHelper(int kind, Entry... entries) {
        this.kind = kind;
        this.target = entries;
    }

    /**
     * Kind 13 expects a File target. Every other kind expects a ParcelFileDescriptor.
     */
    public FileChannel c() throws IOException {
        switch (this.kind) {
            case 13:
                return new FileInputStream((File) this.target).getChannel();
            default: {
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.target;
                // A stat size of -1 means the descriptor is not a regular file, such as a pipe or
                // socket. It is closed before throwing so it is not leaked.
                if (descriptor.getStatSize() == -1L) {
                    descriptor.close();
                    throw new IllegalArgumentException("Not a file: " + descriptor);
                }
                // Closing the returned channel closes the stream and, with it, the descriptor.
                return new ParcelFileDescriptor.AutoCloseInputStream(descriptor).getChannel();
            }
        }
    }

    public String getSelectedLanguage(String defaultValue) {
        return ((SharedPreferences) this.target).getString("select_language", defaultValue);
    }

    /**
     * Any read failure, such as a stored value of another type, returns false rather than
     * defaultValue.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        com.facebook.internal.j_2.c("KEY - " + key + "value get -> " + defaultValue);
        try {
            return ((SharedPreferences) this.target).getBoolean(key, defaultValue);
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * commit() writes synchronously before returning. Its success flag is not checked.
     */
    public void putBoolean(String key, boolean value) {
        com.facebook.internal.j_2.c("KEY - " + key + "value -> put " + value);
        SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * All kinds make the same put and differ only in the cast. Kinds 3 and 4 expect a firstadapter
     * ad, 6 and 7 a secondadapter ad, and any other kind a thirdadapter ad.
     */
    public void registerCallback() {
        switch (this.kind) {
            case 3: {
                Object object = this.target;
                registry.AdRegistry adRegistry = (registry.AdRegistry) ((android.support.v4.media.i_2) object).f;
                adRegistry.entries.put(((mediation.AdSlot) ((android.support.v4.media.i_2) object).d).id, (firstadapter.RegisteredAd) ((android.support.v4.media.i_2) object).c);
                break;
            }
            case 4: {
                Object object = this.target;
                registry.AdRegistry adRegistry = (registry.AdRegistry) ((android.support.v4.media.i_2) object).f;
                adRegistry.entries.put(((mediation.AdSlot) ((android.support.v4.media.i_2) object).d).id, (firstadapter.RegisteredAd) ((android.support.v4.media.i_2) object).c);
                break;
            }
            case 6: {
                Object object = this.target;
                registry.AdRegistry adRegistry = (registry.AdRegistry) ((android.support.v4.media.i_2) object).f;
                adRegistry.entries.put(((mediation.AdSlot) ((android.support.v4.media.i_2) object).d).id, (secondadapter.RegisteredAd) ((android.support.v4.media.i_2) object).c);
                break;
            }
            case 7: {
                Object object = this.target;
                registry.AdRegistry adRegistry = (registry.AdRegistry) ((android.support.v4.media.i_2) object).f;
                adRegistry.entries.put(((mediation.AdSlot) ((android.support.v4.media.i_2) object).d).id, (secondadapter.RegisteredAd) ((android.support.v4.media.i_2) object).c);
                break;
            }
            case 9: {
                Object object = this.target;
                registry.AdRegistry adRegistry = (registry.AdRegistry) ((android.support.v4.media.i_2) object).f;
                adRegistry.entries.put(((mediation.AdSlot) ((android.support.v4.media.i_2) object).d).id, (thirdadapter.RegisteredAd) ((android.support.v4.media.i_2) object).c);
                break;
            }
            default: {
                Object object = this.target;
                registry.AdRegistry adRegistry = (registry.AdRegistry) ((android.support.v4.media.i_2) object).f;
                adRegistry.entries.put(((mediation.AdSlot) ((android.support.v4.media.i_2) object).d).id, (thirdadapter.RegisteredAd) ((android.support.v4.media.i_2) object).c);
                break;
            }
        }
    }

    /**
     * Kind 5 notifies the firstadapter callback, 8 the secondadapter one, and any other kind the
     * thirdadapter one. The RewardItem itself is not passed on.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        switch (this.kind) {
            case 5: {
                firstadapter.RewardedAdapter adapter = (firstadapter.RewardedAdapter) this.target;
                adapter.callback.onUserEarnedReward();
                break;
            }
            case 8: {
                secondadapter.RewardedAdapter adapter = (secondadapter.RewardedAdapter) this.target;
                adapter.callback.onUserEarnedReward();
                break;
            }
            default: {
                thirdadapter.RewardedAdapter adapter = (thirdadapter.RewardedAdapter) this.target;
                adapter.callback.onUserEarnedReward();
                break;
            }
        }
    }

    @Override
    public void onAlarm() {
        try {
            int childCount = ((IOSLauncherMainAct) this.target).dock.getChildCount();
            // Adds only while the dock is below capacity, or when lastTargetIndex is already -99.
            if (childCount < ((IOSLauncherMainAct) this.target).gridMetrics.dockCapacity || ((IOSLauncherMainAct) this.target).lastTargetIndex == -99) {
                // A view can have only one parent, so it is detached before addAppToDock re-adds
                // it.
                if (((IOSLauncherMainAct) this.target).draggedItem.getParent() != null) {
                    ((ViewGroup) ((IOSLauncherMainAct) this.target).draggedItem.getParent()).removeView(((IOSLauncherMainAct) this.target).draggedItem);
                }
                ((IOSLauncherMainAct) this.target).lastTargetIndex = -99;
                ((IOSLauncherMainAct) this.target).addAppToDock(((IOSLauncherMainAct) this.target).draggedItem, this.kind);
            }
        }
        catch (Exception exception) {
            // Exceptions are logged and swallowed, so the alarm callback never throws.
            Log.e("LauncherActivity", "onAlarm: " + exception.getMessage());
        }
    }
}

/*
 * Turns taps on an account settings screen into actions chosen by a fixed mode number. Most modes
 * open a Google account web page in a viewer app, with the path built from the screen's authUser.
 * Other modes show or hide signOutPanel, close the screen, or sign the user out. Sign-out deletes
 * the saved profile image, calls Google sign-out, clears the stored email and name, nulls the
 * matching fields and then finishes the activity. The listener keeps no state of its own and reads
 * and writes the activity's fields directly.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.SettingsAccountAct;

import java.io.File;

public final class AccountLinkClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 11 each have their own case, and any other value
     * takes the default branch.
     */
    public final int mode;
    /**
     * Source of authUser, signOutPanel, signInOptions, sharedPreferences and the user fields.
     * Every branch acts through this activity.
     */
    public final SettingsAccountAct activity;

    public AccountLinkClickListener(SettingsAccountAct activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsAccountAct settingsAccountAct = this.activity;
        switch (this.mode) {
            // Although default comes first in the source, Java picks a branch by value. This
            // branch therefore runs only when mode matches none of 0 to 11, and it opens the data
            // and privacy page with English forced by hl=en.
            default: {
                try {
                    // The u/ segment followed by authUser picks which signed-in account the page
                    // opens for. The value is joined as text, so an authUser of 2 gives u/2.
                    Uri uri = Uri.parse("https://myaccount.google.com/u/" + settingsAccountAct.authUser + "/data-and-privacy?hl=en");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    // NO_HISTORY keeps the opened page off the back stack once the user leaves it.
                    // NEW_TASK lets it run in its own task. Modes 9 to 11 leave out NO_HISTORY.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    settingsAccountAct.startActivity(intent);
                }
                catch (Exception e) {}
                break;
            }
            case 0: {
                try {
                    Uri uri = Uri.parse("https://one.google.com/u/" + settingsAccountAct.authUser + "/storage");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    settingsAccountAct.startActivity(intent);
                }
                catch (Exception e) {}
                break;
            }
            case 1: {
                try {
                    Uri uri = Uri.parse("https://myaccount.google.com/u/" + settingsAccountAct.authUser + "/people-and-sharing");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    settingsAccountAct.startActivity(intent);
                }
                catch (Exception e) {}
                break;
            }
            case 2: {
                try {
                    Uri uri = Uri.parse("https://myaccount.google.com/u/" + settingsAccountAct.authUser + "/find-your-phone");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    settingsAccountAct.startActivity(intent);
                }
                catch (Exception e) {}
                break;
            }
            case 3: {
                try {
                    Uri uri = Uri.parse("https://contacts.google.com/u/" + settingsAccountAct.authUser);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    settingsAccountAct.startActivity(intent);
                }
                catch (Exception e) {}
                break;
            }
            case 4: {
                try {
                    Uri uri = Uri.parse("https://contacts.google.com/u/" + settingsAccountAct.authUser + "/other");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    settingsAccountAct.startActivity(intent);
                }
                catch (Exception e) {}
                break;
            }
            case 5: {
                // Mode 5 only shows the sign-out panel, and mode 7 hides it again. The actual
                // sign-out happens only under mode 6.
                settingsAccountAct.signOutPanel.setVisibility(View.VISIBLE);
                break;
            }
            case 6: {
                // The options are rebuilt on every sign-out so that the client below is made with
                // default sign-in plus email, and the activity's field is replaced as well.
                settingsAccountAct.signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
                // The image path is the app's private files directory plus profile.jpg. It is
                // deleted only if it exists, and the result of delete is not checked.
                if (new File(new StringBuilder().append(settingsAccountAct.getApplicationContext().getFilesDir().getPath()).append(File.separatorChar).append("profile.jpg").toString()).exists()) {
                    new File(new StringBuilder().append(settingsAccountAct.getApplicationContext().getFilesDir().getPath()).append(File.separatorChar).append("profile.jpg").toString()).delete();
                }
                // signOut returns a task that is not waited on. Clearing the prefs and finish run
                // straight after this call returns, whether or not sign-out has completed.
                GoogleSignIn.getClient(settingsAccountAct, settingsAccountAct.signInOptions).signOut();
                // Per the Android SharedPreferences contract, putting a null string removes the
                // key. Each key goes through its own editor, and apply writes to disk
                // asynchronously.
                settingsAccountAct.sharedPreferences.edit().putString("email_address", null).apply();
                settingsAccountAct.sharedPreferences.edit().putString("fname_lname", null).apply();
                // Clearing the in-memory copies keeps them in step with the removed preference
                // keys before the screen closes.
                settingsAccountAct.userEmail = null;
                settingsAccountAct.userFullName = null;
                settingsAccountAct.finish();
                break;
            }
            case 7: {
                settingsAccountAct.signOutPanel.setVisibility(View.GONE);
                break;
            }
            case 8: {
                // Mode 8 only closes the screen and changes no stored state.
                settingsAccountAct.finish();
                break;
            }
            case 9: {
                try {
                    Uri uri = Uri.parse("https://myaccount.google.com/u/" + settingsAccountAct.authUser + "/personal-info");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    // Without NO_HISTORY, the personal info, security and payments pages stay in
                    // history after the user leaves them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    settingsAccountAct.startActivity(intent);
                }
                catch (Exception e) {}
                break;
            }
            case 10: {
                try {
                    Uri uri = Uri.parse("https://myaccount.google.com/u/" + settingsAccountAct.authUser + "/security");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    settingsAccountAct.startActivity(intent);
                }
                catch (Exception e) {}
                break;
            }
            case 11: {
                try {
                    Uri uri = Uri.parse("https://myaccount.google.com/u/" + settingsAccountAct.authUser + "/payments-and-subscriptions?hl=en");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    settingsAccountAct.startActivity(intent);
                }
                catch (Exception e) {}
                break;
            }
        }
    }
}

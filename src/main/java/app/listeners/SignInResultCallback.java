package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.facebook.internal.j_2;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.CustomSettingsAct;

/**
 * Result callback for sign-in launches. Mode 0 only reads the result code, and other modes handle
 * a sign-in result.
 */
public final class SignInResultCallback implements ActivityResultCallback {
    public final int mode;
    public final CustomSettingsAct activity;

    public SignInResultCallback(CustomSettingsAct activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void handleResult(ActivityResult activityResult) {
        switch (this.mode) {
            default: {
                Intent data = activityResult.getData();
                CustomSettingsAct act = this.activity;
                // A result with no data leads to logout, and any exception from logout is ignored.
                if (data != null) {
                    Task<GoogleSignInAccount> signedInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(activityResult.getData());
                    try {
                        GoogleSignInAccount account = signedInAccountTask.getResult(ApiException.class);
                        // Details come from the last signed-in account. If there is none, nothing
                        // is stored.
                        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(act);
                        if (lastSignedInAccount == null) return;
                        act.userName = lastSignedInAccount.getAccount().name;
                        // userEmail holds the given and family names joined by one space and is
                        // saved under fname_lname. userName is saved under email_address.
                        act.userEmail = account.getGivenName() + " " + account.getFamilyName();
                        act.emailPref.edit().putString("email_address", act.userName).apply();
                        act.emailPref.edit().putString("fname_lname", act.userEmail).apply();
                    }
                    catch (ApiException e) {
                        // A failed sign-in is only logged with its message, and no state changes.
                        j_2.c("CurrentMail-" + e.getMessage());
                        return;
                    }
                    return;
                }
                try {
                    act.logout();
                    return;
                }
                catch (Exception e) {
                    return;
                }
            }
            case 0: 
        }
        activityResult.getResultCode();
    }

    @Override
    public final void onActivityResult(Object result) {
        // Both branches forward to handleResult, which does the mode split.
        switch (this.mode) {
            default: {
                this.handleResult((ActivityResult)result);
                break;
            }
            case 0: {
                this.handleResult((ActivityResult)result);
            }
        }
    }
}

package app.launcher;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final IOSLauncherMainAct activity;

    public SearchEditorActionListener(IOSLauncherMainAct activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other IME actions return false, so the default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        activity.hideKeyboard(activity.searchInput);
        String query = activity.searchInput.getText().toString();
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", com.facebook.login.v_2.m(activity, query)));
        } catch (Exception e) {
            Log.e("LauncherActivity", "runSearch: " + e.getMessage());
        }
        // The search box is cleared and unfocused even when launching the search failed.
        activity.searchInput.setText("");
        activity.searchInput.clearFocus();
        return true;
    }
}

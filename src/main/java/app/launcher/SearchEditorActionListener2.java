package app.launcher;

import android.view.KeyEvent;
import android.widget.TextView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

import java.util.List;

public final class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    public final IOSLauncherMainAct launcher;


    public SearchEditorActionListener2(IOSLauncherMainAct launcher) {
        this.launcher = (IOSLauncherMainAct)launcher;
    }

    public final boolean onEditorAction(TextView textView, int actionCode, KeyEvent keyEvent) {
        IOSLauncherMainAct mainSBA = this.launcher;
        // 6 is EditorInfo.IME_ACTION_DONE. Only that action commits the folder title.
        if (actionCode != 6) {
            mainSBA.getClass();
        } else {
            String folderTitle = mainSBA.folderTitleInput.getText().toString();
            mainSBA.activeFolder.title = folderTitle;
            // The selected icon's tag is a list whose second entry is its label view.
            List selectedTags = (List)mainSBA.activeFolderView.getTag();
            ((TextView)selectedTags.get(1)).setText(folderTitle);
            mainSBA.folderTitleInput.setText(folderTitle);
            mainSBA.folderTitleInput.setCursorVisible(false);
        }
        // Returning false lets the default Done handling still run.
        return false;
    }
}

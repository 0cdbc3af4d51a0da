/*
 * Commits a folder's new name from the title box on the Done key: it updates the folder model, the
 * label under the folder icon and the box itself, then hides the cursor.
 */
package app.launcher;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

import java.util.List;

public final class FolderTitleActionListener implements TextView.OnEditorActionListener {
    public final IOSLauncherMainAct launcher;


    public FolderTitleActionListener(IOSLauncherMainAct launcher) {
        this.launcher = launcher;
    }

    public final boolean onEditorAction(TextView textView, int actionCode, KeyEvent keyEvent) {
        IOSLauncherMainAct launcher = this.launcher;
        // Only the Done action commits the folder title.
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            // The text is used as typed, so an empty title is stored too.
            String folderTitle = launcher.folderTitleInput.getText().toString();
            launcher.activeFolder.title = folderTitle;
            // The selected icon's tag is a list whose second entry is its label view.
            List selectedTags = (List) launcher.activeFolderView.getTag();
            ((TextView) selectedTags.get(1)).setText(folderTitle);
            launcher.folderTitleInput.setText(folderTitle);
            // A hidden cursor marks that editing has ended.
            launcher.folderTitleInput.setCursorVisible(false);
        }
        // Returning false lets the default Done handling still run.
        return false;
    }
}

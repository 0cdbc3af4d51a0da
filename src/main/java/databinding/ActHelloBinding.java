/*
 * Inflates act_hello with no parent and resolves its views once, in the private constructor.
 * inflate is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/** View binding of act_hello, written by hand. */
public final class ActHelloBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final TextView statusText;

    private ActHelloBinding(ConstraintLayout root) {
        this.root = root;
        // container is the same object as root, not a separate lookup.
        this.container = root;
        this.statusText = root.findViewById(R.id.statusText);
    }

    public static ActHelloBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are dropped, and the
        // caller must attach root itself.
        return new ActHelloBinding((ConstraintLayout) inflater.inflate(R.layout.act_hello, null, false));
    }
}

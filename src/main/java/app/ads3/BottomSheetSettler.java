/*
 * Holds a bottom sheet behavior, a weak reference to its view and a task runnable, and posts that
 * runnable on the view's next animation frame when a state is requested.
 */
package app.ads3;

import android.view.View;

import androidx.core.view.ViewCompat;

import app.ads.TaskRunnable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class BottomSheetSettler {
  public BottomSheetBehavior behavior;
  public TaskRunnable settleRunnable;
  public int state = 0;
  public boolean scheduled;
  /**
   * A weak reference does not keep the view reachable; once it is cleared, setState does nothing.
   */
  public Reference<View> viewRef;

  public BottomSheetSettler(BottomSheetBehavior behavior, View sheet) {
    this.behavior = behavior;
    this.viewRef = new WeakReference<>(sheet);
    this.settleRunnable = new TaskRunnable(this, 8);
  }

  public BottomSheetSettler() {

  }

  /**
   * While scheduled is true, further calls only update state, so at most one runnable is posted
   * until the flag is cleared; the no-argument constructor leaves viewRef null, making this a
   * no-op.
   */
  public final void setState(int state) {
      final Reference<View> viewRef = this.viewRef;
      if (viewRef != null && viewRef.get() != null) {
          this.state = state;
          if (!this.scheduled) {
              ViewCompat.postOnAnimation(viewRef.get(), this.settleRunnable);
              this.scheduled = true;
          }
      }
  }
}

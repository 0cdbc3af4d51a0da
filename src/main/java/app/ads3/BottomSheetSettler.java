package app.ads3;

import android.view.View;

import androidx.core.view.ViewCompat;

import app.ads.TaskRunnable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

public final class BottomSheetSettler {
  public BottomSheetBehavior behavior;
  public TaskRunnable settleRunnable;
  public int state = 0;
  public boolean scheduled;

  public BottomSheetSettler(BottomSheetBehavior behavior) {
    this.behavior = behavior;
    this.settleRunnable = new TaskRunnable(this, 8);
  }

  public BottomSheetSettler() {

  }

  /**
   * Ignored while the view reference is missing or cleared. While scheduled is true, only the
   * state is updated and nothing is posted again.
   */
  public final void setState(int state) {
      BottomSheetBehavior behavior = this.behavior;
      final Reference viewRef = behavior.R;
      if (viewRef != null && viewRef.get() != null) {
          this.state = state;
          if (!this.scheduled) {
              ViewCompat.postOnAnimation((View) behavior.R.get(), this.settleRunnable);
              this.scheduled = true;
          }
      }
  }
}

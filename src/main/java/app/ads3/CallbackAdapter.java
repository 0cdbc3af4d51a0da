package app.ads3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import alarm.AlarmListener;

import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzej;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

/**
 * Serves two unrelated roles chosen by constructor: a billing override callback and a launcher
 * reorder alarm. Each role's methods cast the fields to that role's types, so calling methods of
 * the other role throws ClassCastException.
 */
public final class CallbackAdapter implements zzej, AlarmListener {

  public final int pageIndex;
  public final Object consumer;
  public final Object callback;
  public final Object context;

  public CallbackAdapter(BillingClientImpl client, int pageIndex, Consumer consumer, android.support.v4.media.i_2 callback) {
      this.pageIndex = pageIndex;
      this.consumer = consumer;
      this.callback = callback;
      this.context = client;
  }

  public CallbackAdapter(IOSLauncherMainAct activity, GridLayout gridLayout, ViewGroup viewGroup, int pageIndex) {
      this.context = activity;
      this.consumer = gridLayout;
      this.callback = viewGroup;
      this.pageIndex = pageIndex;
  }

  @Override
  public final void zza(Throwable throwable) {
    if (throwable instanceof TimeoutException) {
      BillingClientImpl client = (BillingClientImpl) this.context;
        client.reportEvent(114, 28, AdDefaults.OVERRIDE_ERROR);
      zze.zzm("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", throwable);  
    } else {
      BillingClientImpl client = (BillingClientImpl) this.context;
        client.reportEvent(107, 28, AdDefaults.OVERRIDE_ERROR);
      zze.zzm("BillingClientTesting", "An error occurred while retrieving billing override.", throwable);
    }
    ((Runnable) this.callback).run();
  }

  // A positive value is an override set by a license tester
  @Override
  public final void zzb(Object listener) {
    Integer resultValue = (Integer) listener;
    // Zero or a negative value means no override, so the normal path runs instead.
    if ((resultValue > 0 ? 1 : 0) != 0) {

      BillingClientImpl client = (BillingClientImpl) this.context;

        // The override value becomes the response code and goes to the consumer instead of a real
        // call.
        BillingResult resultOnly = AdDefaults.buildResult(resultValue, "Billing override value was set by a license tester.");
        client.reportEvent(105, pageIndex, resultOnly);
        ((Consumer) this.consumer).accept(resultOnly);

    } else {
      ((Runnable) this.callback).run();
    }
  }

  @Override
  public final void onAlarm() {
      final IOSLauncherMainAct launcher = (IOSLauncherMainAct) this.context;
      if (launcher.pageGrids == null || launcher.pageGrids.isEmpty()) {
          com.facebook.internal.j_2.c("ReorderAlarmListenerPages list is null or empty");
          return;
      }

      // currentPage is one-based here; page 3 maps to grid index 2.
      int targetPageIndex = launcher.currentPage - 1;
      if (targetPageIndex < 0 || targetPageIndex >= launcher.pageGrids.size()) {
          com.facebook.internal.j_2.c("ReorderAlarmListenerInvalid page number: " + targetPageIndex);
          return;
      }

      GridLayout targetGrid = (GridLayout) launcher.pageGrids.get(launcher.currentPage - 1);
      View movingApp = launcher.draggedItem;

      // A view without a parent cannot be taken out of its old grid.
      if (movingApp == null || movingApp.getParent() == null) {
          com.facebook.internal.j_2.c("ReorderAlarmListenermovingApp is null or has no parent");
          return;
      }

      // Move only onto the pending page or a page that still has room
      if (launcher.lastTargetIndex == targetPageIndex || targetGrid.getChildCount() < launcher.gridMetrics.maxAppsPerPage) {
          ((ViewGroup) movingApp.getParent()).removeView(launcher.draggedItem);
          // The count is read again after removal, which frees a slot when the item came from this
          // same grid.
          if (targetGrid.getChildCount() < launcher.gridMetrics.maxAppsPerPage) {
            launcher.addAppToGrid(targetGrid, launcher.draggedItem, this.pageIndex);
            // Remembers the target page so a later alarm for the same page may move the item even
            // when that grid is full.
            launcher.lastTargetIndex = launcher.currentPage - 1;
          }
      }
  }
    
}

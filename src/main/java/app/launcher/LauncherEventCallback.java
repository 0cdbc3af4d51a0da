package app.launcher;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

import events.EventQueue;
import events.LauncherEvent;
import events.PackageAddedEvent;
import events.PackageRemovedEvent;
import events.PackageUpdatedEvent;
import launcher.LauncherRepository;
import logging.LogTree;
import logging.Logger;

/**
 * Receives launcher package events and activity results for the main activity passed at
 * construction, and applies both to that activity.
 */
public final class LauncherEventCallback implements ActivityResultCallback<ActivityResult>, EventQueue.Listener {
    public IOSLauncherMainAct activity;

    public LauncherEventCallback(IOSLauncherMainAct act) {
        activity = act;
    }

    // Dispatches a launcher package event to the main activity by its type code.
    public final void onEvent(Object o) {
        LauncherEvent event = (LauncherEvent) o;
        LogTree logger = Logger.tree;
        logger.i("EventsObserverImpl");
        int eventType = event.type;
        logger.e("accept: %s", new Object[]{eventType});
        // Type 801 triggers a full refresh of the app list instead of a change to a single
        // package.
        if (eventType != 801) {
            switch (eventType) {
                case 600:
                    PackageAddedEvent addedEvent = (PackageAddedEvent) event;
                    activity.updateOrAddApp(addedEvent.packageName, addedEvent.user);
                    // A pending drop page of -1 means none. After an add, that page is shown once
                    // and then reset to -1, so the next add does not switch pages again.
                    if (activity.updatedPageIndex != -1) {
                        activity.pagesContainer.setCurrentPage(activity.updatedPageIndex);
                        activity.updatedPageIndex = -1;
                        return;
                    }
                    return;
                case 601:
                    PackageUpdatedEvent updatedEvent = (PackageUpdatedEvent) event;
                    activity.updateOrAddApp(updatedEvent.packageName, updatedEvent.user);
                    // The grid and dock are saved after the in-memory update, so the stored layout
                    // includes the changed app.
                    LauncherRepository.getInstance(activity).saveLayoutAsync(activity.pageGrids, activity.dock);
                    return;
                case 602:
                    PackageRemovedEvent removedEvent = (PackageRemovedEvent) event;
                    activity.removePackage(removedEvent.packageName, removedEvent.user);
                    LauncherRepository.getInstance(activity).saveLayoutAsync(activity.pageGrids, activity.dock);
                    return;
                case 603:
                    com.mbridge.msdk.video.bt.a.e_2.v(event);
                    return;
                // Type codes not handled above are ignored.
                default:
                    return;
            }
        } else {
            this.activity.refreshApps();
        }
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Any result other than OK, such as a cancel, leaves the activity open.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.finish();
        }
    }
}

package app.launcher;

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
import user.UserProfile;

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
        Object[] args = new Object[1];
        LauncherEvent event = (LauncherEvent) o;
        LogTree logger = Logger.tree;
        logger.tag("EventsObserverImpl");
        int eventType = event.type;
        args[0] = eventType;
        logger.error("accept: %s", args);
        // Type 801 triggers a full refresh of the app list instead of a change to a single
        // package.
        if (eventType != 801) {
            switch (eventType) {
                case 600:
                    IOSLauncherMainAct activity = this.activity;
                    PackageAddedEvent addedEvent = (PackageAddedEvent) event;
                    UserProfile userInfo = addedEvent.user;
                    activity.updateOrAddApp(addedEvent.packageName, userInfo);
                    // A pending drop page of -1 means none. After an add, that page is shown once
                    // and then reset to -1, so the next add does not switch pages again.
                    int i = activity.updatedPageIndex;
                    if (i != -1) {
                        activity.pagesContainer.setCurrentPage(i);
                        activity.updatedPageIndex = -1;
                        return;
                    }
                    return;
                case 601:
                    IOSLauncherMainAct activity2 = this.activity;
                    PackageUpdatedEvent updatedEvent = (PackageUpdatedEvent) event;
                    UserProfile userInfo2 = updatedEvent.user;
                    activity2.updateOrAddApp(updatedEvent.packageName, userInfo2);
                    // The grid and dock are saved after the in-memory update, so the stored layout
                    // includes the changed app.
                    LauncherRepository.getInstance(activity2).saveLayoutAsync(activity2.pageGrids, activity2.dock);
                    return;
                case 602:
                    IOSLauncherMainAct activity3 = this.activity;
                    PackageRemovedEvent removedEvent = (PackageRemovedEvent) event;
                    UserProfile userInfo3 = removedEvent.user;
                    activity3.removePackage(removedEvent.packageName, userInfo3);
                    LauncherRepository.getInstance(activity3).saveLayoutAsync(activity3.pageGrids, activity3.dock);
                    return;
                case 603:
                    com.mbridge.msdk.video.bt.a.SettingsRows.checkNotNull(event);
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
    public final void onActivityResult(ActivityResult value) {
        IOSLauncherMainAct act = activity;
        ActivityResult result = value;
        // -1 is Activity.RESULT_OK. Any other result, such as a cancel, leaves the activity open.
        if (result.getResultCode() == -1) {
            act.finish();
        }
    }
}

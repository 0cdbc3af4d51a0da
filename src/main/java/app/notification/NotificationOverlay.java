/*
 * Turns a batch of posted status bar notifications into stored records and a top-of-screen banner
 * window. onNotificationsPosted filters each notification by package and per-app preference, pulls
 * its title, message and media session, and saves its large icon as a PNG. It then inserts the
 * item through NotificationDatabase and either appends the package to SkuParams while
 * DeviceAdminManager reports locked, or calls showOverlay. A non-null windowManager marks that the
 * banner exists; showOverlay reuses it and restarts the hide timer, while dismiss and
 * PanelAnimationListener remove it. onNotificationsPosted must run first, because it sets the
 * context and prefs that showOverlay, dismiss and the sound listeners read.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.internal.AppLog;
import com.facebook.BatteryStatusReceiver;
import com.fiftyonemoon.emojilibrary.EmojiTextView;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

import app.ads.TaskRunnable;
import app.ads3.SkuParams;
import app.gestures.OverlayTouchListener;
import app.listeners.MediaControlClickListener;
import app.lockscreen.DeviceAdminManager;
import media.MediaControllerHolder;
import app.reactive.ValueSubject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class NotificationOverlay {
    public Context context;
    /**
     * Delay in milliseconds, 5000, after which handler runs hideRunnable.
     */
    public final long displayDuration;
    /**
     * Created on the main looper when a new banner window is built. Its pending callbacks are
     * cleared whenever an open banner is refreshed.
     */
    public Handler handler;
    /**
     * Stays null until the swipe receiver is registered, so a non-null value means registration
     * already happened and is not repeated.
     */
    public IntentFilter swipeFilter;
    public LinearLayout panel;
    /**
     * Registered for the SWIPE_UP_ACTION_NOTIFICATION broadcast that SwipeUpListener sends.
     */
    public final BatteryStatusReceiver swipeUpReceiver;
    public final ValueSubject stateSubject;
    /**
     * Set while showOverlay updates a banner that is already on screen, so the window is not added
     * a second time. It is cleared at the end of showOverlay and on removal.
     */
    public boolean refreshing;
    /**
     * Posted on handler with displayDuration as the delay. A new instance replaces it on each
     * showOverlay call that gets past the lock check.
     */
    public TaskRunnable hideRunnable;
    public GestureDetector gestureDetector;
    /**
     * Assigned in the batch loop whenever a package name passes the format check, then read by
     * showOverlay and the sound setup.
     */
    public SharedPreferences prefs;
    public View overlayView;
    /**
     * Non-null means a banner window exists. showOverlay and dismiss branch on it, and both
     * removal and a failed showOverlay set it back to null.
     */
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    public static NotificationOverlay instance;
    /**
     * Rebuilt empty at the start of each batch and filled only with items whose database insert
     * succeeded.
     */
    public static NotificationItem pendingItems;

    /**
     * Starts with no receiver registered, no refresh in progress, and a state subject whose value
     * is set to an empty set through lazySet.
     */
    public NotificationOverlay() {
        super();
        this.swipeUpReceiver = new BatteryStatusReceiver(this, 12);
        this.swipeFilter = null;
        this.refreshing = false;
        this.displayDuration = 5000L;
        final Set<Object> emptySet = Collections.emptySet();
        final ValueSubject subject = new ValueSubject();
        if (emptySet == null) {
            throw new NullPointerException("defaultValue == null");
        }
        subject.value.lazySet(emptySet);
        this.stateSubject = subject;
    }

    /**
     * Does nothing unless a banner window exists. It starts the slide-up animation, and
     * PanelAnimationListener in mode 0 removes the view when that animation ends. If starting the
     * animation throws, the view is removed at once and windowManager is cleared.
     */
    public final void dismiss() {
        if(overlayView != null && windowManager != null) {
            AppLog.debug("swipeUpReceiver-Swipe Detect Removed");

            final Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slider_up_notification);
            slideUp.setAnimationListener(new PanelAnimationListener(this, 0));
            try {
                this.panel.startAnimation(slideUp);
            } catch (final Exception ex2) {
                try {
                    refreshing = false;
                    windowManager.removeView(overlayView);
                    windowManager = null;
                } catch (final Exception ex3) {
                }
            }
        }
    }

    /**
     * Processes one batch in list order. Each notification that passes the filters may show or
     * refresh the banner. After the loop, one refresh broadcast and one sound follow, and only if
     * at least one insert succeeded.
     */
    public final void onNotificationsPosted(List list, Context context) {
        this.context = context;

        // The detector and the swipe receiver are created once per overlay instance and reused by
        // later batches.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(context, new SwipeUpListener(context));
        }
        if (swipeFilter == null) {
            swipeFilter = new IntentFilter("SWIPE_UP_ACTION_NOTIFICATION");
            // From Android 13 on, registration passes RECEIVER_EXPORTED; older releases use the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(swipeUpReceiver, swipeFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(swipeUpReceiver, swipeFilter);
            }
            AppLog.debug("swipeUpReceiver-Yes registerReceiver");
        } else {
            AppLog.debug("swipeUpReceiver-Yes Before was registerReceiver");
        }
        // One helper serves the whole batch, and each insert opens and closes the database itself.
        final NotificationDatabase notificationDatabase = new NotificationDatabase(context);
        pendingItems = new NotificationItem();

        // Set once any insert in this batch succeeds; it alone decides the refresh broadcast and
        // sound after the loop.
        boolean anyStored = false;
        // Stays set for the rest of the batch once a media session notification was seen
        boolean isMedia = false;
        final Iterator<StatusBarNotification> iterator = list.iterator();
        while (iterator.hasNext()) {
            final StatusBarNotification sbn = iterator.next();

            final String packageName = sbn.getPackageName();
            AppLog.debug("XXZZaa0-" + ("PackageName:" + packageName));
            // Only package names that are non-null, non-empty and contain a dot are processed; any
            // other notification is dropped after the log line above.
            if (sbn.getPackageName() != null && !sbn.getPackageName().equals("") && sbn.getPackageName().contains(".")) {
                prefs = context.getSharedPreferences("appSettings", Context.MODE_PRIVATE);
                // Per-app switch keyed as NotificationOffOn plus the package name. A package with
                // no stored value counts as enabled.
                if (prefs.getBoolean("NotificationOffOn"+ sbn.getPackageName(), true)) {
                    final MediaControllerHolder holder = MediaControllerHolder.getInstance();

                    final Notification notification = sbn.getNotification();
                    NotificationItem notificationItem = new NotificationItem();
                    AppLog.debug("XXZZaa0-" + ("PackageName:" + sbn.getPackageName()));
                    // Message priority: inbox-style textLines first, then tickerText, then
                    // android.text further down, which only fills a message that is still null.
                    final CharSequence[] textLines = notification.extras.getCharSequenceArray("android.textLines");
                    if (textLines == null) {
                        if (notification.tickerText != null) {
                            if (notificationItem.message == null) {
                                try {
                                    // A tickerText that is not a plain String fails the cast and
                                    // is logged. The message then stays null, so android.text can
                                    // fill it.
                                    notificationItem.message = (String) notification.tickerText;
                                    AppLog.debug("NotiRepository-" + (sbn.getPackageName() + ": tickerText" + notification.tickerText));
                                } catch (final Exception ex) {
                                    AppLog.debug("NotiRepository-error : tickerText");
                                }
                            }
                        } else {
                            AppLog.debug("NotiRepository-" + (sbn.getPackageName() + ": Null Message2"));
                            notificationItem.message = null;
                        }
                    } else {
                        // Each line overwrites the one before, so the last line wins: textLines
                        // ["hi", "bye"] leaves message "bye". A null line takes tickerText, or ""
                        // when tickerText is null or empty. A line that is not a String fails the
                        // cast and keeps the previous value.
                        for (final CharSequence charSequence : textLines) {
                            if (charSequence != null) {
                                try {
                                    notificationItem.message = (String) charSequence;
                                } catch (final Exception ex2) {
                                }
                            } else if (notification.tickerText == null || notification.tickerText.equals("")) {
                                notificationItem.message = "";
                            } else {
                                notificationItem.message = (String) notification.tickerText;
                            }
                        }
                    }
                    final BaseBundle extras = notification.extras;
                    if (extras != null) {
                        // Every extra is logged, but only android.title, android.text and
                        // android.mediaSession change any state.
                        for (final String extraKey : extras.keySet()) {
                            AppLog.debug("jfjfjfjf-" + (extraKey + " : "
                                    + ( (extras.get(extraKey) != null) ? extras.get(extraKey) : "NULL")));
                            // title stays null when the extra is absent.
                            if (extras.get(extraKey) != null && extraKey.equals("android.title")) {
                                notificationItem.title = extras.get("android.title").toString();
                                AppLog.debug("HioHio1-" + extras.get("android.title").toString());
                            }
                            if (notificationItem.message == null && extras.get(extraKey) != null && extraKey.equals("android.text") && notificationItem.message == null) {
                                notificationItem.message = extras.get("android.text").toString();
                                AppLog.debug("ListAllItem-0" + notificationItem.message);
                            }
                            // A media session token builds a MediaControllerCompat, which is
                            // stored in the shared MediaControllerHolder together with the token,
                            // the package and the playback state. isMedia is set even when
                            // building the controller throws, so this notification is still kept
                            // out of storage and the banner.
                            if (extras.get(extraKey) != null && extraKey.equals("android.mediaSession")) {
                                AppLog.debug("jilojolo-" + extras.get("android.mediaSession").toString());
                                try {
                                    final MediaSessionCompat.Token token = MediaSessionCompat.Token.fromToken(extras.get("android.mediaSession"));
                                    final MediaControllerCompat controller = new MediaControllerCompat(context, token);
                                    holder.controller = controller;
                                    holder.sessionToken = token;
                                    holder.packageName = sbn.getPackageName();
                                    final PlaybackStateCompat playbackState = controller.getPlaybackState();
                                    holder.playbackState = playbackState;
                                    final long position = playbackState.getPosition();

                                    AppLog.debug("jilojolo-" + (position + ""));
                                    AppLog.debug("jilojolo-" + ("" + position));
                                } catch (final Exception ex3) {
                                    AppLog.debug("jilojolo-" + ex3.toString());
                                }
                                isMedia = true;
                            }
                        }
                    }

                    // Goes on when the notification has a tag or its package name does not contain
                    // com.whatsapp. Untagged notifications from such packages are only logged.
                    if (sbn.getTag() != null || !sbn.getPackageName().contains("com.whatsapp")) {
                        if (!isMedia) {
                            // Stays empty unless there is a large icon. An empty name makes
                            // showOverlay show the single app icon.
                            String imgName = "";
                            if (notification.getLargeIcon() != null) {
                                final Drawable largeIcon = notification.getLargeIcon().loadDrawable(context);
                                // The file name is the package name plus the post time, with dots
                                // removed: com.ex.app posted at 12345 gives comexapp12345, saved
                                // as comexapp12345.png in the app's files directory.
                                imgName = (sbn.getPackageName() + sbn.getPostTime()).replace(".", "");
                                AppLog.debug("dsdsdsds2-" + (imgName + ".png"));
                                final Bitmap bitmap;
                                // A BitmapDrawable that has a bitmap is used directly. Any other
                                // drawable is drawn onto a new ARGB_8888 bitmap of its intrinsic
                                // size, or 1x1 when either dimension is zero or negative.
                                if (largeIcon instanceof BitmapDrawable && ((BitmapDrawable) largeIcon).getBitmap() != null) {
                                    bitmap = ((BitmapDrawable) largeIcon).getBitmap();
                                } else {
                                    Bitmap drawnBitmap;
                                    if (largeIcon.getIntrinsicWidth() <= 0 || largeIcon.getIntrinsicHeight() <= 0) {
                                        drawnBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                                    } else {
                                        drawnBitmap = Bitmap.createBitmap(largeIcon.getIntrinsicWidth(), largeIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                    }
                                    final Canvas canvas = new Canvas(drawnBitmap);
                                    largeIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                    largeIcon.draw(canvas);
                                    bitmap = drawnBitmap;
                                }
                                final File dir = new File(context.getFilesDir() + "/");
                                final File imageFile = new File(dir, imgName + ".png");
                                // An older file with the same name is deleted first. Write errors
                                // are only printed and imageName is still set, which showOverlay
                                // handles by checking that the file exists.
                                if (imageFile.exists()) {
                                    imageFile.delete();
                                }
                                try {
                                    final FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                } catch (final Exception ex4) {
                                    ex4.printStackTrace();
                                }
                                notificationItem.imageName = imgName;
                                if (new File(String.valueOf(context.getFilesDir()) + "/" + imgName + ".png").exists()) {
                                    final long length = new File(String.valueOf(context.getFilesDir()) + "/" + imgName + ".png").length();
                                    AppLog.debug("dsdsdsds-" + ("Yes " + length));
                                }
                            } else {
                                notificationItem.imageName = imgName;
                            }

                            notificationItem.packageName = sbn.getPackageName();
                            notificationItem.key = sbn.getKey();

                            final String postTimeText = AppLog.timeAgo(sbn.getPostTime());
                            // dateTime keeps the raw post time in milliseconds as text; the
                            // timeAgo text above only appears in the log.
                            notificationItem.dateTime = "" + sbn.getPostTime();
                            if (notificationItem.message != null && !notificationItem.message.equals("")) {
                                // Ongoing and foreground-service notifications are logged and skipped.
                                if ((notification.flags & Notification.FLAG_ONGOING_EVENT) != Notification.FLAG_ONGOING_EVENT && (notification.flags & Notification.FLAG_FOREGROUND_SERVICE) != Notification.FLAG_FOREGROUND_SERVICE) {
                                    // When the current activity's class is IOSLauncherMainAct, the
                                    // package is broadcast so that screen can refresh its badge.
                                    final String simpleName = MyApplication.instance.currentActivity.getClass().getSimpleName();
                                    if (simpleName.equals("IOSLauncherMainAct")) {
                                        final Intent badgeIntent = new Intent("refreshAppBadgeIcon");
                                        badgeIntent.putExtra("packageName", notificationItem.packageName);
                                        context.sendBroadcast(badgeIntent);
                                    }
                                    try {
                                        AppLog.debug("ListAllItemSP-PackageName:" + notificationItem.packageName + "\n Title:" + notificationItem.title + "\ngetImageName:" + notificationItem.imageName + "\nKey:" + notificationItem.key + postTimeText + "\n Message:" + notificationItem.message + "\nDateTime" + notificationItem.dateTime);
                                        // The stored key is the tag plus the post time, not the
                                        // status bar key: a null tag and post time 12345 give
                                        // "null12345". A repeat of that key makes the insert
                                        // return false, so the item is neither added to
                                        // pendingItems nor counted in anyStored. The banner step
                                        // below still runs.
                                        if (notificationDatabase.insertNotification(notificationItem.packageName, notificationItem.title, notificationItem.imageName, sbn.getTag() + sbn.getPostTime(), notificationItem.message, notificationItem.dateTime)) {
                                            anyStored = true;
                                            pendingItems.add(notificationItem);
                                        }
                                    } catch (final Exception ignored) {
                                        AppLog.debug("ListAllItem-" + "PackageName:" + notificationItem.packageName + " Message" + notificationItem.message);
                                    }
                                    // While DeviceAdminManager reports locked, no banner is shown.
                                    // Instead the package name is appended to
                                    // SkuParams.defaultInstance.sku as a comma list, so a.b then
                                    // c.d gives "a.b,c.d".
                                    if (DeviceAdminManager.getInstance().locked) {
                                        if (SkuParams.defaultInstance == null) {
                                            SkuParams.defaultInstance = new SkuParams();
                                        }
                                        if (SkuParams.defaultInstance.sku == null) {
                                            SkuParams.defaultInstance.sku = notificationItem.packageName;
                                        } else {
                                            SkuParams.defaultInstance.sku = SkuParams.defaultInstance.sku + "," + notificationItem.packageName;
                                        }
                                    } else {
                                        try {
                                            // If building or showing the banner throws,
                                            // windowManager is cleared so the next call builds a
                                            // fresh window.
                                            showOverlay(notificationItem.imageName, notificationItem.packageName, notificationItem.title, notificationItem.message);
                                        } catch (final Exception e) {
                                            try {
                                                windowManager = null;
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                    AppLog.debug("Getttt-" + (sbn.getTag() + ""));
                                } else {
                                    AppLog.debug("ListAllItem1-" + "PackageName:" + notificationItem.packageName + " " + "Message" + notificationItem.message);
                                }
                            } else {
                                AppLog.debug("ListAllItem0-" + "PackageName:" + notificationItem.packageName + " " + "Message" + notificationItem.message);
                            }
                        }
                    } else {
                        AppLog.debug("getTagNull-" + sbn.getKey());
                    }
                }
            }
        }
        // If any insert succeeded, the lock screen list is refreshed when that screen is
        // current, and one alert sound is set up.
        if (anyStored) {
            try {
                // Any exception while checking the current activity is ignored and skips the
                // broadcast.
                if (MyApplication.instance.currentActivity.getClass().getSimpleName().equals("LockScreenAct")) {
                    context.sendBroadcast(new Intent("refreshNotificationList"));
                }
            } catch (final Exception ignored2) {
            }
            try {
                // prefs is non-null here, because anyStored only becomes true after the loop has
                // assigned it. The bell preference names an asset file, note.mp3 by default. Its
                // descriptor goes to CompletionCleanupListener, which closes it and resets the
                // player on completion. PreparedVibrationListener vibrates and starts playback
                // when the player reports prepared.
                final MediaPlayer mp = new MediaPlayer();
                mp.reset();
                mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                final AssetFileDescriptor descriptor = context.getAssets().openFd(prefs.getString("bell", "note.mp3"));
                mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                mp.prepare();
                mp.setOnPreparedListener(new PreparedVibrationListener(this, mp));
                mp.setOnCompletionListener(new CompletionCleanupListener(descriptor, mp));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows or refreshes the banner for one notification. If a window is already present, it only
     * marks refreshing and restarts the hide timer with the current hideRunnable. Otherwise it
     * builds a new handler, window parameters, view and slide-down animation. In both cases the
     * view's texts and icons are rewritten afterwards, so a refresh replaces the shown content in
     * place.
     */
    public final void showOverlay(final String imgName, final String packageName, final String title, final String message) {
        if (windowManager != null) {
            refreshing = true;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(hideRunnable, displayDuration);
        } else {
            handler = new Handler(Looper.getMainLooper());
            refreshing = false;
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // TYPE_APPLICATION_OVERLAY draws above other apps, and FLAG_NOT_FOCUSABLE leaves key
            // input to the window underneath.
            final int type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // The offset from the top is four times the _240sdp dimension plus 0.5, truncated: a
            // 240.0 px dimension gives 240.5 * 4 = 962 px.
            layoutParams.y = (int) ((context.getResources().getDimension(R.dimen._240sdp) + 0.5f) * 4);

            final Display defaultDisplay = windowManager.getDefaultDisplay();
            final DisplayMetrics realMetrics = new DisplayMetrics();
            defaultDisplay.getRealMetrics(realMetrics);
            // Width comes from the real display metrics: the height in landscape, the width
            // otherwise.
            layoutParams.width = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? realMetrics.heightPixels : realMetrics.widthPixels;
            overlayView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cell_notification, null);
            panel = overlayView.findViewById(R.id.mainNotifiPanel);
            final Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slider_down_notification);
            // The mode 1 listener puts the panel back at y 0 when the slide-down ends.
            slideDown.setAnimationListener(new PanelAnimationListener(this, 1));
            panel.startAnimation(slideDown);
        }
        overlayView.setOnTouchListener(new OverlayTouchListener(this, 1));
        final EmojiTextView titleView = overlayView.findViewById(R.id.titleContent);
        final EmojiTextView messageView = overlayView.findViewById(R.id.textContent);
        final ImageView singleIcon = overlayView.findViewById(R.id.appIconSingle);
        final ImageView appIcon = overlayView.findViewById(R.id.appIcon);
        final ImageView userIcon = overlayView.findViewById(R.id.userIcon);
        final RelativeLayout doubleIconsPanel = overlayView.findViewById(R.id.doubleIconsPanel);
        // usertitle is on by default and shows the notification title, falling back to the app
        // label when that text is empty. When usertitle is off, the app label is used. A failed
        // label lookup leaves the text as it was.
        if (prefs.getBoolean("usertitle", true)) {
            titleView.setText(title);
            if (titleView.getText().equals("")) {
                try {
                    titleView.setText(context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA)));
                } catch (final Exception ignored) {
                }
            }
        } else {
            try {
                titleView.setText(context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA)));
            } catch (final Exception ignored2) {
            }
        }
        // usermessage is on by default and shows the message, replaced by the placeholder when it
        // is empty. When usermessage is off, only the placeholder is shown.
        if (prefs.getBoolean("usermessage", true)) {
            messageView.setText(message);
            if (messageView.getText().equals("")) {
                try {
                    messageView.setText("New text message...");
                } catch (Exception ignored) {
                }
            }
        } else {
            messageView.setText("New text message...");
        }
        // With userphoto on and a saved picture on disk, the two-icon panel shows the app icon and
        // that picture. A missing name, a missing file or userphoto off falls back to the single
        // app icon.
        if (prefs.getBoolean("userphoto", true)) {
            if (imgName != null && !imgName.equals("")) {
                doubleIconsPanel.setVisibility(View.VISIBLE);
                singleIcon.setVisibility(View.GONE);

                try {
                    appIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
                } catch (final PackageManager.NameNotFoundException e) {
                    // An unknown package leaves the icon empty; the banner is still shown.
                }

                final String filesDir = String.valueOf(context.getFilesDir());
                if (new File(filesDir + "/" + imgName + ".png").exists()) {
                    final Bitmap picture = BitmapFactory.decodeFile(context.getFilesDir() + "/" + imgName + ".png");
                    userIcon.setImageDrawable(new BitmapDrawable(context.getResources(), picture));
                } else {
                    doubleIconsPanel.setVisibility(View.GONE);
                    singleIcon.setVisibility(View.VISIBLE);
                    try {
                        singleIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
                    } catch (final PackageManager.NameNotFoundException e2) {
                    }
                }

            } else {
                doubleIconsPanel.setVisibility(View.GONE);
                singleIcon.setVisibility(View.VISIBLE);
                try {
                    singleIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
                } catch (final PackageManager.NameNotFoundException e) {
                }

            }
        } else {
            doubleIconsPanel.setVisibility(View.GONE);
            singleIcon.setVisibility(View.VISIBLE);
            try {
                singleIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
            } catch (final PackageManager.NameNotFoundException e) {
            }

        }
        // While locked, the method stops here, so no click listener, new hideRunnable or window
        // add happens.
        if (DeviceAdminManager.getInstance().locked) return;
        try {
            // Clicks go to MediaControlClickListener together with the package of the notification
            // shown.
            overlayView.setOnClickListener(new MediaControlClickListener(2, this, packageName));
        } catch (Exception ignored) {
        }
        hideRunnable = new TaskRunnable(this, 16);
        // An overlay already on screen only had its hide timer restarted
        if (!refreshing) {
            windowManager.addView(overlayView, layoutParams);
            handler.postDelayed(hideRunnable, displayDuration);
        }
        // Reset after each call, so the next call decides again from windowManager alone.
        refreshing = false;
    }

}

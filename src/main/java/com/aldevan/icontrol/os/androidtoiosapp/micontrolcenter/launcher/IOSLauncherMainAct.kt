/*
 * Runs the home screen. It builds paged app grids and a dock from launcher items, lets the user
 * drag icons into and out of folders, and keeps notification badges, a calendar panel and a
 * weather panel current. It also launches apps and gates launches behind a passcode. onCreate sets
 * shared settings, grid metrics and device-admin handles, calls init to subscribe to the apps
 * relay, and registers receivers that onDestroy unregisters. createUI wraps each DbItem in a frame
 * through prepareLauncherItem and places it with addAppToGrid or addAppToDock; updateOrAddApp and
 * removePackage later edit those views in place. The open folder (activeFolder, activeFolderView,
 * isFolderInDock) and the drag fields (draggedItem, collidingItem) are shared state that the
 * folder methods read and reset.
 */
package com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.os.SystemClock
import android.os.UserManager
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager.widget.ViewPager

import com.ads.qtonz.admob.AppOpenManager
import com.facebook.internal.AppLog
import com.google.android.gms.location.LocationServices
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomBlissFrameLayout
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomDockGridLayout
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomInsettableRelativeLayout
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomPageIndicatorLinearLayout
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomSquareFrameLayout
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomSquareImageView
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomViewBlissInput
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomViewHorizontalPager
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.network.ServiceHost
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.ControlCenterAct
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.CustomSettingsAct
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.lockscreen.PasscodeAct
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.services.IOSAdminReceiver
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.notification.NotificationService
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.stacktips.view.CustomCalendarView
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.weather.network.WeatherNetworkApi
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.wetherdetails.WeatherDetailResponse
import com.aldevan.os.androidtoiosapp.micontrolcenter.R

import app.listeners.BaseActivity

import compat.LauncherAppsHelper

import device.DragPoint
import device.GridMetrics
import device.Utilities

import drag.DragController

import events.EventQueue

import icons.FolderIconBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern

import launcher.AppsRepository
import app.launcher.DragStartTouchListener
import app.launcher.FolderAnimatorListener
import app.launcher.FolderTitleActionListener
import app.launcher.IconClickListener
import app.launcher.ItemNameFilter
import app.launcher.KeyguardDismissListener
import app.launcher.LauncherBroadcastReceiver
import launcher.LauncherCallbacks
import app.launcher.ShortcutClickListener
import app.launcher.LauncherEventCallback
import launcher.LauncherObserver
import launcher.LayoutTransitionListener
import app.launcher.LocationCallbackHandler
import app.launcher.LongPressListener
import app.launcher.NoOpClickListener
import app.launcher.LauncherAnimationHolder
import app.launcher.PermissionDialogListener
import app.launcher.SearchEditorActionListener
import app.launcher.FocusKeyboardListener
import app.launcher.SearchIconVisibilityWatcher
import app.launcher.SignalStrengthListener
import app.launcher.LauncherTask
import app.launcher.AddUninstallIconTask
import app.launcher.PublicIpTask
import app.launcher.AppLaunchClickListener
import app.launcher.ViewRefreshTask

import app.lockscreen.DeviceAdminManager as LockManager

import model.ApplicationItem
import model.DbItem
import model.FolderItem
import model.ShortcutItem

import notifications.BadgeCountBus
import app.notification.NotificationDatabase

import connectivity.ConnectivityReceiver

import launcher.LauncherRepository

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import screen.ScreenStateReceiver

import state.BadgeUpdates

import app.blurview.BackgroundJob
import app.helper.LauncherHelper

import user.UserProfile

import app.wallpaper.WallpaperColorsObserver
import app.wallpaper.WallpaperColorsManager

import weather.WeatherApiClient

/**
 * The launcher activity. It joins WallpaperColorsManager's activity list in onCreate and leaves it
 * in onDestroy. Most fields are public JVM fields so that the listener and task classes built with
 * this activity can read and change them directly.
 */
class IOSLauncherMainAct : BaseActivity(), LauncherCallbacks, WallpaperColorsObserver {

    /**
     * Cell, icon, padding and page-size measurements from the application's device profile.
     * onCreate sets this before init, and almost every layout method dereferences it with !!, so
     * nothing that lays out items may run before onCreate has reached that point.
     */
    @JvmField
    var gridMetrics: GridMetrics? = null
    /**
     * Bottom row of items. Items whose container is -101 go here, without labels, and use
     * hotseatCellHeightPx instead of the page cell height.
     */
    @JvmField
    var dock: CustomDockGridLayout? = null
    /**
     * Value of the isIOSLuncherOpenFrom extra on the intent that created the activity; read once
     * in onCreate.
     */
    @JvmField
    var launchedFrom: String? = null
    /**
     * Pager inside the folder window. Each child is a GridLayout page of the open folder's items,
     * and the methods here call notifyDataSetChanged on its adapter after they change
     * activeFolder.items.
     */
    @JvmField
    var folderApps: ViewPager? = null
    @JvmField
    var themeManager: WallpaperColorsManager? = null
    /**
     * Title field of the folder window. setupFolderListeners wires its handlers, closeFolder
     * clears its focus and enableFolderTitleCursor shows its cursor.
     */
    @JvmField
    var folderTitleInput: CustomViewBlissInput? = null
    /**
     * A VISIBLE folder window is how removePackage, updateBadges, updateOrAddApp, refreshApps and
     * wobbleLauncherItems decide that a folder is open. closeFolder animates it back towards
     * folderIconRect.
     */
    @JvmField
    var folderWindowContainer: ViewGroup? = null
    /**
     * Horizontal pager of all pages. Once createWidgetsPage has run, child 0 is the widgets page,
     * so grid pageGrids[n] is pager child n + 1 and pager page p shows pageGrids[p - 1].
     */
    @JvmField
    var pagesContainer: CustomViewHorizontalPager? = null
    /**
     * One dot per pager page, built by createPageIndicator; dot n belongs to pager page n, the
     * widgets page included.
     */
    @JvmField
    var pageIndicator: CustomPageIndicatorLinearLayout? = null
    @JvmField
    var insetsController: WindowInsetsControllerCompat? = null
    /**
     * Root of act_laucher_main, inflated in onCreate before setContentView. init looks up every
     * workspace view inside it, and launchApp draws it into a bitmap before opening settings.
     */
    @JvmField
    var rootView: View? = null
    @JvmField
    var loadingBar: ProgressBar? = null
    @JvmField
    var screenReceiver: ScreenStateReceiver? = null
    /**
     * Search field on the widgets page. It is null until createWidgetsPage runs, which is why
     * onBackPressed checks it and returnToHome uses a safe call.
     */
    @JvmField
    var searchInput: CustomViewBlissInput? = null
    /**
     * Cancelled by wobbleLauncherItems whenever edit mode is turned off.
     */
    @JvmField
    var holdTimer: CountDownTimer? = null
    /**
     * Distance in pixels from an icon centre within which a drag point counts as over that icon.
     * init sets it to 45 percent of the icon size, truncated to a whole number.
     */
    @JvmField
    var collisionRadius = 0f
    /**
     * Pager page (grid index + 1) of the last app that updateOrAddApp replaced or added; -1 until
     * the first such change.
     */
    @JvmField
    var updatedPageIndex = -1
    /**
     * Frame being dragged. removeItemFromFolder and createOrUpdateFolder move it and then reset
     * it.
     */
    @JvmField
    var draggedItem: CustomBlissFrameLayout? = null
    @JvmField
    var laterButton: TextView? = null
    /**
     * App grids in page order. Grid 0 is the first page, built from ios_apps_page_main with 5
     * rows; it holds the widget panels and at most 18 items. Every method that removes a page also
     * removes its pager child and its dot, so the three stay aligned.
     */
    @JvmField
    var pageGrids: ArrayList<GridLayout>? = null
    /**
     * Set by updateBadges from the first page's mio child at index 0.
     */
    @JvmField
    var calendarPanel: LinearLayout? = null
    /**
     * Set by updateBadges from the first page's mio child at index 1.
     */
    @JvmField
    var weatherPanel: LinearLayout? = null
    /**
     * The passcode preferences file. onResume loads it again on every resume before deciding
     * whether to show the passcode screen.
     */
    @JvmField
    var passcodePreferences: SharedPreferences? = null
    @JvmField
    var rotationIcon: ImageView? = null
    /**
     * Half of gridMetrics.horizontalPadding, the same side padding that createPageGrid and
     * createUI give each grid.
     */
    @JvmField
    var halfPadding = 0
    @JvmField
    var setDefaultButton: TextView? = null
    @JvmField
    var setDefaultContainer: RelativeLayout? = null
    /**
     * Screen rectangle of the folder icon that the folder window shrinks back to in closeFolder.
     * It must be set before closeFolder runs, because closeFolder dereferences it with !!.
     */
    @JvmField
    var folderIconRect: Rect? = null
    /**
     * Single-thread executor created in onCreate.
     */
    @JvmField
    var executor: ExecutorService? = null
    /**
     * Scale the folder window animates to in closeFolder, used with folderIconRect.
     */
    @JvmField
    var folderScale = 0f
    @JvmField
    var telephonyManager: TelephonyManager? = null
    @JvmField
    var connectivityReceiver: ConnectivityReceiver? = null
    @JvmField
    var widgetsPage: RelativeLayout? = null
    @JvmField
    var wifiIcon: ImageView? = null
    /**
     * setWobble gives this animation to even-indexed items and wobbleReverseAnimation to odd ones,
     * so neighbours rock in opposite directions.
     */
    @JvmField
    var wobbleAnimation: Animation? = null
    @JvmField
    var chargerProgress: ProgressBar? = null
    @JvmField
    var wobbleReverseAnimation: Animation? = null
    /**
     * Index of the dot currently drawn as on. updateIndicator turns it off before lighting the dot
     * for currentPage.
     */
    @JvmField
    var currentIndicator = 0
    /**
     * The folder whose window is open. Its items list is edited directly by removeItemFromFolder
     * and removePackage.
     */
    @JvmField
    var activeFolder: FolderItem? = null
    /**
     * Frame of activeFolder in the dock or on a page; replaced or removed when the folder empties.
     */
    @JvmField
    var activeFolderView: CustomBlissFrameLayout? = null
    /**
     * Cleared by refreshApps before it pushes an empty list into the apps relay.
     */
    @JvmField
    var appsLoaded = false
    @JvmField
    var antennaIcon: ImageView? = null
    @JvmField
    var batteryText: TextView? = null
    @JvmField
    var calendarView: CustomCalendarView? = null
    @JvmField
    var chargeStatusIcon: ImageView? = null
    /**
     * Item under the dragged frame that a drop would merge with. releaseItem and
     * discardCollidingApp reset it to null.
     */
    @JvmField
    var collidingItem: CustomBlissFrameLayout? = null
    /**
     * Running folder-window animation. closeFolder cancels it before starting a new one and stores
     * the new set here.
     */
    @JvmField
    var folderAnimator: AnimatorSet? = null
    @JvmField
    var dragController: DragController? = null
    @JvmField
    var eventQueue: EventQueue? = null
    @JvmField
    var backgroundJob: BackgroundJob? = null
    @JvmField
    var dragBounds: Rect? = null
    @JvmField
    var batteryReceiver: LauncherBroadcastReceiver? = null
    /**
     * True when the open folder sits in the dock. It picks dock or page placement in
     * removeItemFromFolder and removePackage, and closeFolder resets it.
     */
    @JvmField
    var isFolderInDock = false
    @JvmField
    var isColliding = false
    @JvmField
    var isDragging = false
    @JvmField
    var lastCalendarUpdate: Calendar? = null
    @JvmField
    var launcherItems: List<*>? = null
    /**
     * Holds the Rx subscriptions. getCompositeDisposable makes a new one when this is null or
     * already disposed, and onDestroy disposes it.
     */
    @JvmField
    var disposables: CompositeDisposable? = null
    @JvmField
    var cellIconStatusBar: TextView? = null
    @JvmField
    var dragStarted = false
    /**
     * elapsedRealtime of the last settings launch. launchApp ignores another settings tap that
     * comes within 1000 ms.
     */
    @JvmField
    var lastSettingsClick = 0L
    @JvmField
    val dragStartPoint = DragPoint()
    @JvmField
    val dragLastPoint = DragPoint()
    /**
     * Pager page currently shown. Once the widgets page exists, page 0 is that page and app grid n
     * is page n + 1; createWidgetsPage sets this to 1 and createUI resets it to 0.
     */
    @JvmField
    var currentPage = 0
    @JvmField
    var allowSwipe = true
    /**
     * Drag target index; -99 stands for no target yet.
     */
    @JvmField
    var lastTargetIndex = -99
    /**
     * True in edit mode. wobbleLauncherItems sets it and sets isNormalMode to its inverse.
     */
    @JvmField
    var isEditing = false
    /**
     * Frames of apps with appType 746. updateOrAddApp gives that type to calendar components, and
     * prepareLauncherItem adds each such frame it builds.
     */
    @JvmField
    val dynamicIconViews = ArrayList<CustomBlissFrameLayout>()
    /**
     * Packages whose icons get a badge when prepareLauncherItem builds them. A folder shows a
     * badge if any app inside it is in this set.
     */
    @JvmField
    var badgePackages: Set<String> = HashSet()
    @JvmField
    var isNormalMode = true
    /**
     * Default theme. onCreate replaces it, and calls setTheme, only when LauncherAppsHelper
     * returns a different one.
     */
    @JvmField
    var themeRes = R.style.HomeScreenTheme
    /**
     * When it equals calendar, hideWidgetPanel runs one widget refresh and one app refresh, then
     * clears it so the refresh happens once.
     */
    @JvmField
    var widgetAction = ""
    /**
     * Registered while the activity is being constructed, since registerForActivityResult must be
     * called before the activity is started; results go to a LauncherEventCallback for this
     * activity.
     */
    @JvmField
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LauncherEventCallback(this))
    /**
     * Registered in onCreate for the refreshAppBadgeIcon action.
     */
    @JvmField
    val badgeReceiver = LauncherBroadcastReceiver(this, 0)
    /**
     * Registered in onCreate for the Wi-Fi state and connectivity change actions.
     */
    @JvmField
    val networkReceiver = LauncherBroadcastReceiver(this)
    /**
     * Wall-clock time in ms when a weather fetch last started. onResume starts another once
     * 3600000 ms, one hour, have passed.
     */
    @JvmField
    var lastWeatherUpdate = 0L
    /**
     * Counts resumes while setup is incomplete and wraps back to 0 on the fifth one.
     */
    @JvmField
    var resumeCount = 0
    /**
     * True while the calendar panel is laid out. onResume refreshes the calendar date only when it
     * is set.
     */
    @JvmField
    var isCalendarShown = false
    /**
     * True while the weather panel is laid out. onResume's hourly weather refresh only runs when
     * it is set.
     */
    @JvmField
    var isWeatherShown = false
    /**
     * Set by updateBadges when it lays out the weather panel; it starts one PublicIpTask at the
     * end of that pass and is then cleared.
     */
    @JvmField
    var weatherRefreshPending = false
    @JvmField
    var permissionDialogShown = false
    @JvmField
    var isFolderOpen = false
    @JvmField
    var longPressed = false
    @JvmField
    var dragShadow: Any? = null
    @JvmField
    var recreatePending = false
    @JvmField
    var launcherHelper: LauncherHelper? = null

    /**
     * Process-wide state shared by every instance: settings, the hand-off of a pending launch from
     * launchApp to onResume, weather panel parts and the weather lookup.
     */
    companion object {
        /**
         * Package waiting to be launched after the passcode check. onResume reads it and resets it
         * to empty on every resume.
         */
        @JvmField
        var lastPackageName = ""
        /**
         * AppMySettings preferences, set in onCreate. Every instance shares it and reads it with
         * !!, so it must be set before init or any settings lookup.
         */
        @JvmField
        var appSettings: SharedPreferences? = null
        /**
         * Item recorded by launchApp before each non-settings launch. onResume launches its
         * package when the lock manager has a pending passcode, and then clears it.
         */
        @JvmField
        var pendingLauncherItem: DbItem? = null
        /**
         * Part of the weather panel found by updateBadges.
         */
        @JvmField
        var speedWeatherPanel: LinearLayout? = null
        /**
         * Part of the weather panel found by updateBadges.
         */
        @JvmField
        var waitingWeatherPanel: LinearLayout? = null
        /**
         * When set, the next onResume posts a widget refresh, calls refreshApps, hides the
         * progress bar and clears the flag.
         */
        @JvmField
        var refreshWidgetsPending = false
        @JvmField
        var restartPending = false
        @JvmField
        var reloadPending = false
        @JvmField
        var isFirstRun: Boolean = true
        /**
         * True from onCreate until onDestroy.
         */
        @JvmField
        var isLauncherActive = false
        /** The city the weather panel shows, found from the last location. */
        @JvmField
        var weatherCity: String? = null
        @JvmField
        var pendingAction: String? = null

        /**
         * Five keys read from string resources when the companion is first used, so
         * MyApplication.instance must already exist by then. fetchWeather tries them in this
         * order.
         */
        @JvmField
        val weatherApiKeys = arrayOf(
            MyApplication.instance.getString(R.string.keyWeather1),
            MyApplication.instance.getString(R.string.keyWeather2),
            MyApplication.instance.getString(R.string.keyWeather3),
            MyApplication.instance.getString(R.string.keyWeather4),
            MyApplication.instance.getString(R.string.keyWeather5)
        )

        /**
         * Puts the same icon on the item and on the frame's image view. The frame's tag must be a
         * list whose element 0 is that CustomSquareImageView; releaseItem uses element 1.
         */
        @JvmStatic
        fun applyIcon(frame: CustomBlissFrameLayout, item: DbItem, icon: BitmapDrawable) {
            item.icon = icon
            ((frame.tag as List<*>)[0] as CustomSquareImageView).setImageDrawable(icon)
        }

        /**
         * With fine location granted, asks the fused location provider for the last known location
         * and gives both the success and the failure path to a LocationCallbackHandler that wraps
         * the given handler, tied to act's lifecycle. Without the permission, nothing is requested
         * and the handler's onError is called at once.
         */
        @JvmStatic
        fun requestLocation(act: IOSLauncherMainAct, callbackHandler: LocationCallbackHandler) {
            if (ContextCompat.checkSelfPermission(act, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                LocationServices.getFusedLocationProviderClient(act)
                    .lastLocation
                    .addOnSuccessListener(act, LocationCallbackHandler(act, callbackHandler))
                    .addOnFailureListener(act, LocationCallbackHandler(act, callbackHandler))
            } else {
                callbackHandler.onError(Exception("Location permission not granted"))
            }
        }

        /**
         * Gives the launcher item a frame carries. It returns null for null and for any view that
         * is not a CustomBlissFrameLayout.
         */
        @JvmStatic
        fun itemFromView(view: View?): DbItem? {
            if (view is CustomBlissFrameLayout) {
                return view.launcherItem
            }
            return null
        }

        /**
         * This uses Retrofit's blocking execute(), so it must run off the main thread. The service
         * is built once and cached in WeatherApiClient.api for later calls. Gives the weather of the
         * first key that is answered, or null when none is.
         */
        @JvmStatic
        fun fetchWeather(city: String?): WeatherDetailResponse? {
            if (WeatherApiClient.api == null) {
                WeatherApiClient.api = Retrofit.Builder()
                    .baseUrl(ServiceHost.url("https://api.openweathermap.org/data/2.5/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(WeatherNetworkApi::class.java)
            }

            val apiService = WeatherApiClient.api

            // Tries each key in turn; the key itself is never written to the log
            for (index in weatherApiKeys.indices) {
                val apiKey = weatherApiKeys[index]
                // Units are metric, so temperatures come back in degrees Celsius.
                val call = apiService!!.getWeather(city, "metric", apiKey)
                try {
                    val response = call.execute()
                    // A non-success status or a missing body logs the code, message and error body
                    // and moves on to the next key.
                    if (!response.isSuccessful || response.body() == null) {
                        AppLog.debug("IOSLauncherMainAct WeatherWidget-Response Code for key #$index: ${response.code()}")
                        AppLog.debug("IOSLauncherMainAct WeatherWidget-Response Message for key #$index: ${response.message()}")
                        response.errorBody()?.let {
                            AppLog.debug("IOSLauncherMainAct WeatherWidget-Error Body for key #$index: ${it.string()}")
                        }
                        continue
                    }
                    android.support.v4.media.PrefsAndStrings.checkNotNull(response.body())
                    // The body is turned into a JSON tree and read back as WeatherDetailResponse,
                    // so fields are matched by name rather than by casting the object.
                    return com.google.gson.Gson().let { it.fromJson(it.toJsonTree(response.body()), WeatherDetailResponse::class.java) }
                } catch (e: IOException) {
                    e.printStackTrace()
                    AppLog.debug("IOSLauncherMainAct WeatherWidget-Exception for key #$index: ${e.message}")
                    continue
                }
            }

            // Reached only when all five keys failed.
            AppLog.debug("IOSLauncherMainAct WeatherWidget-Failed to retrieve weather data with all API keys.")
            return null
        }

        /**
         * Removes the uninstall button from its own parent if the frame has one; a frame without
         * it is left unchanged.
         */
        @JvmStatic
        fun removeUninstallButton(frame: CustomBlissFrameLayout) {
            val uninstallButton: View? = frame.findViewById<ImageView>(R.id.uninstall_app)
            uninstallButton?.let {
                val parent = it.parent as ViewGroup
                parent.removeView(it)
            }
        }
    }

    /**
     * Undoes the drop-target highlight from makeAppHot by setting the scale back to 1. It shows
     * the view in tag element 1 for a page item and hides it for a dock item. collidingItem is
     * cleared whichever frame is passed, and null does nothing. The method synchronizes on the
     * activity.
     */
    @Synchronized
    fun releaseItem(frame: CustomBlissFrameLayout?, inDock: Boolean) {
        if (frame != null) {
            val tag = frame.tag as List<*>
            if (!inDock) {
                (tag[1] as View).visibility = View.VISIBLE
            } else {
                (tag[1] as View).visibility = View.GONE
            }
            frame.scaleX = 1.0f
            frame.scaleY = 1.0f
            collidingItem = null
        }
    }

    /**
     * Turns the edit-mode wobble on or off for one frame. Turning it off clears the animation and
     * posts an AddUninstallIconTask. Turning it on only acts when the frame has no animation yet,
     * so a repeated call does not restart the wobble.
     */
    fun setWobble(frame: CustomBlissFrameLayout, wobble: Boolean, index: Int) {
        // When either user restriction is set, starting the wobble posts no uninstall button.
        val userRestrictions: Bundle = (getSystemService("user") as UserManager).userRestrictions
        val restricted = userRestrictions.getBoolean("no_control_apps", false)
                || userRestrictions.getBoolean("no_uninstall_apps", false)
        if (!wobble) {
            frame.clearAnimation()
            // Posted to the main looper, so the icon change runs on a later turn of the loop
            // rather than during this call.
            Handler(Looper.getMainLooper()).post(AddUninstallIconTask(this, frame, 0))
        } else if (frame.animation == null) {
            if (frame.findViewById<View>(R.id.uninstall_app) == null && !restricted) {
                Handler(Looper.getMainLooper()).post(AddUninstallIconTask(this, frame, 1))
            }
            // The index picks the direction: items 0 and 2 use wobbleAnimation and items 1 and 3
            // use wobbleReverseAnimation.
            if (index % 2 == 0) {
                frame.startAnimation(wobbleAnimation)
            } else {
                frame.startAnimation(wobbleReverseAnimation)
            }
        }
    }

    /** Gives up being the default home app: the system asks again which home app to use. */
    fun resetDefaultLauncher() {
        packageManager.clearPackagePreferredActivities(packageName)
    }

    /**
     * Finds the activity that answers the image-capture action and starts that same component as a
     * MAIN/LAUNCHER intent in a new task, so the camera app opens as it would from its icon, not
     * to return a photo. If nothing resolves, the !! throws and the catch only logs the error.
     */
    fun openCamera() {
        try {
            val info = applicationContext.packageManager
                .resolveActivity(Intent("android.media.action.IMAGE_CAPTURE"), 0)
            val intent = Intent()
            val activityInfo = info!!.activityInfo
            intent.component = ComponentName(activityInfo.packageName, activityInfo.name)
            intent.action = "android.intent.action.MAIN"
            intent.addCategory("android.intent.category.LAUNCHER")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            AppLog.debug("LauncherActivity-Camera-$e")
        }
    }

    /**
     * The set-default banner is hidden only when this package resolves as the default home
     * activity.
     */
    fun checkDefaultLauncher() {
        if ((NotificationManagerCompat.getEnabledListenerPackages(this).contains(packageName)
                    || !appSettings!!.getBoolean("notificationIsOn", true))
            && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
        ) {
            appSettings!!.getBoolean("location", true)
        }
        // Resolves the HOME intent with MATCH_DEFAULT_ONLY. The banner is hidden only when the
        // resolved package is this one; no match or any other package leaves the banner visible.
        val intent = Intent("android.intent.action.MAIN")
        intent.addCategory("android.intent.category.HOME")
        val info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (info != null) {
            val activityInfo = info.activityInfo
            if (activityInfo != null) {
                val homePackage = activityInfo.packageName
                if (homePackage != null && homePackage == packageName) {
                    setDefaultContainer!!.visibility = View.GONE
                    return
                }
            }
        }
        setDefaultContainer!!.visibility = View.VISIBLE
    }

    /**
     * Inflates a new ios_app_view frame for an item, sets its badge and attaches long-press,
     * drag-start and click handlers to the icon. Type 2 (folder) shows a badge if any app inside
     * is in badgePackages; type 0 (app) checks its own package; other types get no badge call. The
     * second applyBadge argument is true when the item is not in the dock. Any failure is rethrown
     * as a RuntimeException, which createUI catches per item.
     */
    fun prepareLauncherItem(item: DbItem): CustomBlissFrameLayout {
        AppLog.debug("LauncherActivity-prepareLauncherItem-")
        try {
            val frame = layoutInflater.inflate(R.layout.ios_app_view, null) as CustomBlissFrameLayout
            frame.launcherItem = item
            val iconFrame = frame.findViewById<CustomSquareFrameLayout>(R.id.app_icon)
            val itemType = item.itemType
            if (itemType == 2) {
                val folder = item as FolderItem
                val badgePackages = this.badgePackages
                var hasBadge = false
                val iterator = folder.items.iterator()
                while (iterator.hasNext()) {
                    val child = iterator.next() as DbItem
                    if (child.itemType == 0 && badgePackages.contains(child.packageName)) {
                        hasBadge = true
                        break
                    }
                }
                frame.applyBadge(hasBadge, item.container != -101L)
            } else if (itemType == 0) {
                val app = item as ApplicationItem
                // Calendar-component apps, given appType 746 in updateOrAddApp, are also
                // remembered in dynamicIconViews.
                if (app.appType == 746) {
                    dynamicIconViews.add(frame)
                }
                frame.applyBadge(this.badgePackages.contains(app.packageName), item.container != -101L)
            }
            // The handlers sit on the icon frame, not the outer frame, so the label area does not
            // react to touches.
            iconFrame.setOnLongClickListener(LongPressListener(this))
            iconFrame.setOnTouchListener(DragStartTouchListener(this, frame, iconFrame))
            iconFrame.setOnClickListener(IconClickListener(this, item, frame))
            return frame
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * Builds an empty later page. Rows come from gridMetrics, each side gets half the horizontal
     * padding and the top gets 8 dp. The first page is built separately in createUI from
     * ios_apps_page_main.
     */
    fun createPageGrid(): GridLayout {
        val grid = layoutInflater.inflate(R.layout.ios_apps_page, null) as GridLayout
        grid.rowCount = gridMetrics!!.numRows
        // Each grid gets its own transition from getDefaultLayoutTransition.
        grid.layoutTransition = getDefaultLayoutTransition()
        grid.setPadding(
            gridMetrics!!.horizontalPadding / 2,
            Utilities.dpToPx(8, this).toInt(),
            gridMetrics!!.horizontalPadding / 2,
            0
        )
        // Taps on empty grid space go to ShortcutClickListener with the number 2.
        grid.setOnClickListener(ShortcutClickListener(this, 2))
        return grid
    }

    /**
     * Moves draggedItem out of activeFolder onto the page being shown. A full page refuses the
     * drop. Otherwise the folder keeps going with two or more items left, is replaced by its
     * single remaining item, or is replaced by a new frame of the dragged item when it was the
     * only one; in the last two cases the folder row is deleted. The method always ends by closing
     * the folder.
     */
    fun removeItemFromFolder() {
        // The widgets page counts as page 0, so currentPage 2 checks pageGrids[1]. On refusal the
        // item is shown again and wobbles in the folder page it came from.
        if (pageGrids!![currentPage - 1].childCount >= gridMetrics!!.maxAppsPerPage) {
            Toast.makeText(this, getString(R.string.toast_no_room), Toast.LENGTH_SHORT).show()
            draggedItem!!.visibility = View.VISIBLE
            setWobble(draggedItem!!, true, (folderApps!!.getChildAt(folderApps!!.currentItem) as GridLayout).indexOfChild(draggedItem))
            return
        }
        val item = itemFromView(draggedItem)!!
        activeFolder!!.items.remove(item)
        folderApps!!.adapter!!.notifyDataSetChanged()
        // Container -101 with screenId -1 marks a dock item; container -100 marks a page item.
        item.container = if (isFolderInDock) -101L else -100L
        item.screenId = if (isFolderInDock) -1L else currentPage.toLong()
        // An empty folder means the dragged item was its only member. A new frame for that item
        // takes the folder's slot, and draggedItem itself is not added again.
        if (activeFolder!!.items.size == 0) {
            val frame = prepareLauncherItem(item)
            if (isFolderInDock) {
                val index = dock!!.indexOfChild(activeFolderView)
                removeUninstallButton(activeFolderView!!)
                dock!!.removeView(activeFolderView)
                addAppToDock(frame, index)
                setWobble(frame, true, index)
            } else {
                val grid = pageGrids!![currentPage - 1]
                val index = grid.indexOfChild(activeFolderView)
                activeFolderView!!.clearAnimation()
                removeUninstallButton(activeFolderView!!)
                grid.removeView(activeFolderView)
                addAppToGrid(grid, frame, index)
                setWobble(frame, true, index)
            }
            LauncherRepository.getInstance(this).deleteItemAsync(activeFolder!!.id)
        } else {
            // One item left: it also leaves the folder, and its new frame takes the folder's slot,
            // since a folder is not kept with a single item.
            if (activeFolder!!.items.size == 1) {
                val lastItem = activeFolder!!.items[0] as DbItem
                activeFolder!!.items.remove(lastItem)
                folderApps!!.adapter!!.notifyDataSetChanged()
                lastItem.container = if (isFolderInDock) -101L else -100L
                lastItem.screenId = if (!isFolderInDock) currentPage.toLong() else -1L
                val frame = prepareLauncherItem(lastItem)
                if (isFolderInDock) {
                    val index = dock!!.indexOfChild(activeFolderView)
                    activeFolderView!!.clearAnimation()
                    removeUninstallButton(activeFolderView!!)
                    dock!!.removeView(activeFolderView)
                    addAppToDock(frame, index)
                    setWobble(frame, true, index)
                } else {
                    val grid = pageGrids!![currentPage - 1]
                    val index = grid.indexOfChild(activeFolderView)
                    activeFolderView!!.clearAnimation()
                    removeUninstallButton(activeFolderView!!)
                    grid.removeView(activeFolderView)
                    addAppToGrid(grid, frame, index)
                    setWobble(frame, true, index)
                }
                LauncherRepository.getInstance(this).deleteItemAsync(activeFolder!!.id)
            } else {
                // Two or more items left: the folder stays and only its composite icon is rebuilt.
                applyIcon(activeFolderView!!, activeFolder!!, FolderIconBuilder(this).createFolderIcon(this, activeFolder))
            }
            // A view can have only one parent, so draggedItem is detached from the folder page
            // before it goes onto the grid.
            if (draggedItem!!.parent != null) {
                (draggedItem!!.parent as ViewGroup).removeView(draggedItem)
            }
            val pageIndex = currentPage - 1
            // -999 appends at the end of the page, and the wobble index is the item's new last
            // position.
            addAppToGrid(pageGrids!![pageIndex], draggedItem!!, -999)
            setWobble(draggedItem!!, true, pageGrids!![pageIndex].childCount - 1)
        }
        // closeFolder also saves the whole layout through LauncherRepository.
        closeFolder()
        draggedItem!!.visibility = View.VISIBLE
    }

    // Collapses a disabled widget panel so it takes no room in the grid
    fun hideWidgetPanel(panel: LinearLayout) {
        try {
            // Zero spans, size and margins leave the panel in the grid while taking no room, so
            // app icons flow into its place.
            val params = GridLayout.LayoutParams(panel.layoutParams)
            params.columnSpec = GridLayout.spec(0, 0)
            params.rowSpec = GridLayout.spec(0, 0)
            params.width = 0
            params.height = 0
            params.leftMargin = 0
            params.rightMargin = 0
            params.topMargin = 0
            panel.layoutParams = params
            panel.removeAllViews()
        } catch (e: Exception) {
        }
        // Only when the calendar action is pending does hiding a panel also post a widget refresh
        // and reload the apps; widgetAction is then cleared so this happens once.
        if (widgetAction == "calendar") {
            loadingBar!!.post(ViewRefreshTask(this, 0))
            widgetAction = ""
            AppLog.debug("LauncherActivity-calender-yyyees")
            refreshApps()
            loadingBar!!.visibility = View.GONE
        }
    }

    /**
     * Removes every app of packageName for the given user, and every shortcut of that package,
     * from the open folder, the dock, dock folders and every page, deleting pages that become
     * empty. Edit mode is left first. Apps must match both package and user; shortcuts match on
     * package alone. The open folder is matched with exact case and the dock and pages ignoring
     * case.
     */
    fun removePackage(packageName: String, user: UserProfile) {
        wobbleLauncherItems(false)
        // The loop walks the folder's views, not activeFolder.items, so removing entries from the
        // list does not disturb it.
        if (folderWindowContainer!!.visibility == View.VISIBLE) {
            for (i in 0 until folderApps!!.childCount) {
                val page = folderApps!!.getChildAt(i) as GridLayout
                for (j in 0 until page.childCount) {
                    val item = itemFromView(page.getChildAt(j))
                    val itemType = item!!.itemType
                    if (itemType == 0) {
                        val app = item as ApplicationItem
                        if (app.packageName == packageName && app.user.isSameUser(user)) {
                            activeFolder!!.items.remove(app)
                        }
                    } else if (itemType == 1) {
                        val shortcut = item as ShortcutItem
                        if (shortcut.packageName == packageName) {
                            activeFolder!!.items.remove(shortcut)
                        }
                    }
                }
            }
            folderApps!!.adapter!!.notifyDataSetChanged()
            // After the scan the folder view is dropped if empty, replaced by its last item if one
            // is left, or given a new icon; the folder is closed in all three cases.
            if (activeFolder!!.items.size == 0) {
                (activeFolderView!!.parent as ViewGroup).removeView(activeFolderView)
                closeFolder()
            } else if (activeFolder!!.items.size == 1) {
                val lastItem = activeFolder!!.items[0] as DbItem
                activeFolder!!.items.remove(lastItem)
                folderApps!!.adapter!!.notifyDataSetChanged()
                val frame = prepareLauncherItem(lastItem)
                if (isFolderInDock) {
                    addAppToDock(frame, dock!!.indexOfChild(activeFolderView))
                } else {
                    val grid = pageGrids!![currentPage - 1]
                    addAppToGrid(grid, frame, grid.indexOfChild(activeFolderView))
                }
                (activeFolderView!!.parent as ViewGroup).removeView(activeFolderView)
                closeFolder()
            } else {
                applyIcon(activeFolderView!!, activeFolder!!, FolderIconBuilder(this).createFolderIcon(this, activeFolder))
                closeFolder()
            }
        }
        // The dock is walked with a manual index. Whenever a child is removed, i steps back by one
        // so the child that slid into slot i is still checked.
        var i = 0
        while (i < dock!!.childCount) {
            val item = itemFromView(dock!!.getChildAt(i))
            val itemType = item!!.itemType
            if (itemType == 2) {
                val folder = item as FolderItem
                val iterator = folder.items.iterator()
                while (iterator.hasNext()) {
                    val child = iterator.next() as DbItem
                    val childType = child.itemType
                    if (childType == 0) {
                        val app = child as ApplicationItem
                        if (app.packageName.equals(packageName, ignoreCase = true) && app.user.isSameUser(user)) {
                            iterator.remove()
                        }
                        continue
                    }
                    if (childType == 1 && (child as ShortcutItem).packageName.equals(packageName, ignoreCase = true)) {
                        iterator.remove()
                    }
                }
                // updateFolderInGrid removes the folder view if it is now empty, otherwise it puts
                // a newly built frame at the same index.
                updateFolderInGrid(dock!!, folder, i)
                // An emptied folder is removed, so i steps back as below.
                if (folder.items.size == 0) i--
            } else if (itemType == 0) {
                val app = item as ApplicationItem
                if (app.packageName.equals(packageName, ignoreCase = true) && app.user.isSameUser(user)) {
                    dock!!.removeViewAt(i)
                    i--
                }
            } else if (itemType == 1 && item.packageName.equals(packageName, ignoreCase = true)) {
                dock!!.removeViewAt(i)
                i--
            }
            i++
        }
        // Pages are walked with a manual index as well. A page's pager child is at page + 1
        // because the widgets page sits at 0.
        var page = 0
        while (page < pageGrids!!.size) {
            val grid = pageGrids!![page]
            var index = 0
            while (index < grid.childCount) {
                // Children tagged mio hold the calendar and weather panels and are skipped.
                if (grid.getChildAt(index).tag == null || grid.getChildAt(index).tag != "mio") {
                    val item = itemFromView(grid.getChildAt(index))
                    val itemType = item!!.itemType
                    if (itemType == 2) {
                        val folder = item as FolderItem
                        val iterator = folder.items.iterator()
                        while (iterator.hasNext()) {
                            val child = iterator.next() as DbItem
                            val childType = child.itemType
                            if (childType == 0) {
                                val app = child as ApplicationItem
                                if (app.packageName.equals(packageName, ignoreCase = true) && app.user.isSameUser(user)) {
                                    iterator.remove()
                                }
                                continue
                            }
                            if (childType == 1 && (child as ShortcutItem).packageName.equals(packageName, ignoreCase = true)) {
                                iterator.remove()
                            }
                        }
                        updateFolderInGrid(grid, folder, index)
                        if (folder.items.size == 0) index--
                        if (grid.childCount == 0) {
                            pageGrids!!.removeAt(page)
                            // A page that becomes empty is removed from pageGrids, the pager and
                            // the indicator together. If it was the last page, the pager first
                            // snaps back one page.
                            pagesContainer!!.removeViewAt(page + 1)
                            if (page == pageGrids!!.size) {
                                pagesContainer!!.snapToPreviousPage(100)
                            }
                            pageIndicator!!.removeViewAt(page)
                            updateIndicator()
                            // The next page slid into this slot, so it is checked next.
                            page--
                        }
                    } else if (itemType == 0) {
                        val app = item as ApplicationItem
                        if (app.packageName.equals(packageName, ignoreCase = true) && app.user.isSameUser(user)) {
                            grid.removeViewAt(index)
                            // Step index back so that the child which slid into its slot is
                            // still checked.
                            index--
                            if (grid.childCount == 0) {
                                pageGrids!!.removeAt(page)
                                pagesContainer!!.removeViewAt(page + 1)
                                if (page == pageGrids!!.size) {
                                    pagesContainer!!.snapToPreviousPage(100)
                                }
                                pageIndicator!!.removeViewAt(page)
                                updateIndicator()
                                page--
                            }
                        }
                    } else if (itemType == 1 && item.packageName.equals(packageName, ignoreCase = true)) {
                        grid.removeViewAt(index)
                        index--
                        if (grid.childCount == 0) {
                            pageGrids!!.removeAt(page)
                            pagesContainer!!.removeViewAt(page + 1)
                            if (page == pageGrids!!.size) {
                                pagesContainer!!.snapToPreviousPage(100)
                            }
                            pageIndicator!!.removeViewAt(page)
                            updateIndicator()
                            page--
                        }
                    }
                }
                index++
            }
            page++
        }
    }

    /**
     * Clears the search text, then leaves edit mode if it is on, otherwise closes an open folder;
     * at most one of the two happens per call.
     */
    fun returnToHome() {
        searchInput?.setText("")
        if (isEditing) {
            wobbleLauncherItems(false)
        } else if (folderWindowContainer?.visibility == View.VISIBLE) {
            closeFolder()
        }
    }

    /**
     * Makes this activity's LauncherEventCallback the handler of the shared EventQueue, then hands
     * it every event that was queued while no handler was set, oldest first. onDestroy clears the
     * handler and its activity reference.
     */
    fun registerEventQueue() {
        val queue = EventQueue.getInstance()
        eventQueue = queue
        queue.handler = LauncherEventCallback(this)
        var event = queue.pending.poll()
        while (event != null) {
            (queue.handler as LauncherEventCallback).onEvent(event)
            event = queue.pending.poll()
        }
    }

    /**
     * Calls setWobble on every item child of a grid, skipping mio panels; the child index sets the
     * wobble direction. A SecurityException from reading user restrictions stops the loop for this
     * grid and is logged.
     */
    fun setGridWobble(grid: GridLayout, wobble: Boolean) {
        try {
            for (i in 0 until grid.childCount) {
                val child = grid.getChildAt(i)
                if (child.tag == null || child.tag != "mio") {
                    setWobble(child as CustomBlissFrameLayout, wobble, i)
                }
            }
        } catch (e: SecurityException) {
            Log.e("TAG", "SecurityException: Failed to access user restrictions", e)
        }
    }

    /**
     * Rebuilds the count badge of a non-folder item. It removes any old badge, counts the stored
     * notifications for the item's package and adds a round white-on-badge TextView when the count
     * is above 0. The whole notification table is loaded on each call. A missing resource is
     * rethrown as a RuntimeException.
     */
    fun updateBadge(frame: CustomBlissFrameLayout, item: DbItem) {
        if (item.itemType != 2) {
            val packageName = item.packageName
            try {
                val notifications = NotificationDatabase(this).loadNotifications()
                // 78866 is just the id this method gives its badge, so the next update can find
                // and remove it.
                val oldBadge = frame.findViewById<View>(78866)
                if (oldBadge != null) {
                    frame.removeView(oldBadge)
                }
                // ItemNameFilter selects the notifications of this package; the stream count is a
                // Long.
                val count = notifications.stream().filter(ItemNameFilter(packageName)).count()
                if (count != 0L) {
                    val badge = TextView(this)
                    badge.id = 78866
                    val params = LinearLayout.LayoutParams(
                        (resources.getDimension(R.dimen.dp_24) + 0.5f).toInt(),
                        (resources.getDimension(R.dimen.dp_24) + 0.5f).toInt()
                    )
                    params.gravity = Gravity.RIGHT
                    // The badge is pushed right by the icon size plus 10 px; dock items, container
                    // -101, also get a 16 dp top margin.
                    params.leftMargin = gridMetrics!!.iconSizePx + 10
                    if (item.container == -101L) {
                        params.topMargin = resources.getDimension(R.dimen.dp_16).toInt()
                    }
                    badge.text = "" + count
                    badge.textSize = resources.getDimension(R.dimen.badgeTextSize)
                    // Counts above 99 read +99 in smaller text; 100 shows +99 and 99 shows 99.
                    if (count > 99L) {
                        badge.text = "+99"
                        badge.textSize = resources.getDimension(R.dimen.badgeTextSmaller)
                    }
                    badge.setTextColor(Color.WHITE)
                    badge.background = resources.getDrawable(R.drawable.item_badge)
                    badge.gravity = Gravity.CENTER
                    frame.addView(badge, params)
                }
            } catch (e: Resources.NotFoundException) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Despite its argument, recomputes the badges of every non-shortcut item in the open folder,
     * on every page and in the dock; packages is only logged. The mio children at index 0 and 1 of
     * a page are laid out as the calendar and weather panels: 2x2 cells when enabled, collapsed by
     * hideWidgetPanel when off. Any exception ends the pass silently.
     */
    fun updateBadges(packages: Set<*>?) {
        AppLog.debug("updateBadges---$packages")
        try {
            if (folderWindowContainer!!.visibility == View.VISIBLE) {
                for (i in 0 until folderApps!!.childCount) {
                    val page = folderApps!!.getChildAt(i) as GridLayout
                    for (j in 0 until page.childCount) {
                        val child = page.getChildAt(j) as CustomBlissFrameLayout
                        val item = itemFromView(child)
                        if (item!!.itemType != 1) {
                            updateBadge(child, item)
                        }
                    }
                }
            }
            for (i in 0 until pageGrids!!.size) {
                val group = pageGrids!![i]
                for (index in 0 until group.childCount) {
                    // Only mio children at index 0 or 1 are laid out; a mio child at another index
                    // is left alone.
                    if (group.getChildAt(index).tag != null && group.getChildAt(index).tag == "mio") {
                        if (index == 0) {
                            calendarPanel = group.getChildAt(0).findViewById(R.id.panelCalendarView)
                            val params = GridLayout.LayoutParams(calendarPanel!!.layoutParams)
                            if (appSettings!!.getBoolean("calendar", true)) {
                                calendarView = calendarPanel!!.findViewById(R.id.calendar_view)
                                params.columnSpec = GridLayout.spec(0, 2)
                                params.rowSpec = GridLayout.spec(0, 2)
                                // Panel size comes from the cell width: with cellWidthPx 200 the
                                // panel is 350 px wide and 414 px tall.
                                val doubleWidth = gridMetrics!!.cellWidthPx * 2
                                params.width = doubleWidth - 50
                                params.height = doubleWidth + 14
                                params.leftMargin = 20
                                params.rightMargin = 20
                                params.topMargin = 20
                                calendarPanel!!.layoutParams = params
                                isCalendarShown = true
                                calendarPanel!!.setOnClickListener(ShortcutClickListener(this, 3))
                            } else {
                                hideWidgetPanel(calendarPanel!!)
                                isCalendarShown = false
                            }
                        }
                        if (index == 1) {
                            weatherPanel = group.getChildAt(1).findViewById(R.id.panelWeather)
                            val params = GridLayout.LayoutParams(weatherPanel!!.layoutParams)
                            if (appSettings!!.getBoolean("weather", true)) {
                                val cityNameText = weatherPanel!!.findViewById<TextView>(R.id.cityNameWeather)
                                val tempText = weatherPanel!!.findViewById<TextView>(R.id.tempWeather)
                                val statusText = weatherPanel!!.findViewById<TextView>(R.id.statusWeather)
                                waitingWeatherPanel = weatherPanel!!.findViewById(R.id.panelWaitingWeather)
                                speedWeatherPanel = weatherPanel!!.findViewById(R.id.panelSpeedWeather)
                                val speedText = weatherPanel!!.findViewById<TextView>(R.id.speedWeather)
                                val weatherImage = weatherPanel!!.findViewById<ImageView>(R.id.imgWeather)
                                // With the calendar on, weather takes columns 2 and 3 beside it;
                                // with the calendar off it moves to columns 0 and 1.
                                if (appSettings!!.getBoolean("calendar", true)) {
                                    params.columnSpec = GridLayout.spec(2, 2)
                                } else {
                                    params.columnSpec = GridLayout.spec(0, 2)
                                }
                                params.rowSpec = GridLayout.spec(0, 2)
                                val doubleWidth = gridMetrics!!.cellWidthPx * 2
                                params.width = doubleWidth - 50
                                params.height = doubleWidth + 14
                                params.leftMargin = 20
                                params.rightMargin = 20
                                params.topMargin = 20
                                weatherPanel!!.layoutParams = params
                                isWeatherShown = true
                                // Asks for one weather refresh at the end of this pass.
                                weatherRefreshPending = true
                                weatherPanel!!.setOnClickListener(ShortcutClickListener(this, 4))
                            } else {
                                hideWidgetPanel(weatherPanel!!)
                                isWeatherShown = false
                            }
                        }
                    } else {
                        val child = group.getChildAt(index) as CustomBlissFrameLayout
                        val item = itemFromView(child)
                        if (item!!.itemType != 1) {
                            updateBadge(child, item)
                        }
                    }
                }
            }
            // Dock children are cast straight to CustomBlissFrameLayout, so the dock is expected
            // to hold only item frames.
            for (i in 0 until dock!!.childCount) {
                val child = dock!!.getChildAt(i) as CustomBlissFrameLayout
                val item = itemFromView(child)
                if (item!!.itemType != 1) {
                    updateBadge(child, item)
                }
            }
            // The timestamp is set before PublicIpTask starts on the thread pool, so onResume's
            // hourly check counts from here.
            if (weatherRefreshPending) {
                weatherRefreshPending = false
                lastWeatherUpdate = System.currentTimeMillis()
                PublicIpTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sets the calendar view to today at most once per day by comparing year-month-day strings of
     * now and the last update. MONTH is zero-based on both sides, so the comparison still holds.
     * When there was no earlier update the strings differ and the update runs. A failure is
     * logged, but lastCalendarUpdate is already set, so it is not retried that day.
     */
    fun updateCalendar() {
        val instance = Calendar.getInstance(resources.configuration.locale)
        val today = instance.get(Calendar.YEAR).toString() + "-" + instance.get(Calendar.MONTH) + "-" + instance.get(Calendar.DAY_OF_MONTH)
        val last = lastCalendarUpdate
        if ((if (last != null) last.get(Calendar.YEAR).toString() + "-" + last.get(Calendar.MONTH) + "-" + last.get(Calendar.DAY_OF_MONTH) else "") == today) {
            AppLog.debug("LauncherActivity-updateCalendar -before was update")
            return
        }
        lastCalendarUpdate = instance
        try {
            calendarView!!.setCurrentDay(instance)
            AppLog.debug("LauncherActivity-updateCalendar -success")
        } catch (e: Exception) {
            AppLog.debug("LauncherActivity-updateCalendar -error")
        }
    }

    /**
     * Replaces the folder frame at index. An empty folder's view is only removed. Otherwise the
     * icon is rebuilt and a new frame goes into the same index, through addAppToDock when the grid
     * is the dock and addAppToGrid otherwise.
     */
    fun updateFolderInGrid(grid: GridLayout, folder: FolderItem, index: Int) {
        if (folder.items.size == 0) {
            grid.removeViewAt(index)
            return
        }
        folder.icon = FolderIconBuilder(this).createFolderIcon(this, folder)
        val frame = prepareLauncherItem(folder)
        grid.removeViewAt(index)
        if (grid is CustomDockGridLayout) {
            addAppToDock(frame, index)
        } else {
            addAppToGrid(grid, frame, index)
        }
    }

    /**
     * Turns the previous dot off and the dot for currentPage on, then rechecks the calendar date.
     * currentIndicator only moves when a dot exists at currentPage.
     */
    fun updateIndicator() {
        AppLog.debug("LauncherActivity-updateIndicator")
        if (pageIndicator!!.getChildAt(currentIndicator) != null) {
            (pageIndicator!!.getChildAt(currentIndicator) as ImageView).setImageResource(R.drawable.bg_dot_off)
        }
        if (pageIndicator!!.getChildAt(currentPage) != null) {
            (pageIndicator!!.getChildAt(currentPage) as ImageView).setImageResource(R.drawable.bg_dot_on)
            currentIndicator = currentPage
        }
        updateCalendar()
    }

    /**
     * Runs when a package is added or changed. If the package is not hidden and has a launchable
     * activity for this user, the first matching app is replaced in place, or a new app is added
     * after the last page's icons. Otherwise the package is removed from the layout.
     */
    fun updateOrAddApp(packageName: String, user: UserProfile) {
        AppLog.debug("LauncherActivity-updateOrAddApp-1-")
        wobbleLauncherItems(false)
        AppLog.debug("createAppItem-1")
        var appItem: ApplicationItem? = null
        if (!AppsRepository.hiddenPackages.contains(packageName)) {
            if (LauncherAppsHelper.launcherApps == null) {
                LauncherAppsHelper.launcherApps = getSystemService("launcherapps") as LauncherApps
            }
            val iconProvider = (applicationContext as MyApplication).getIconProvider()
            // Only the first launchable activity of the package is used. A package with none
            // leaves appItem null and goes down the removal path.
            val activityList = LauncherAppsHelper.launcherApps!!.getActivityList(packageName, user.getRealHandle())
            if (activityList != null && activityList.size != 0) {
                val info = activityList[0]
                if (info != null) {
                    appItem = ApplicationItem(info, user)
                    val applicationInfo = info.applicationInfo
                    appItem.icon = iconProvider.getIcon(info, user)
                    val component = info.componentName.toString()
                    // appType is 745 for a clock component, 746 for a calendar component and 111
                    // for any other app.
                    appItem.appType = if (iconProvider.isClockComponent(component)) 745
                    else if (iconProvider.isCalendarComponent(component)) 746 else 111
                    appItem.title = info.label.toString()
                    appItem.container = -100L
                    // One package takes its title from a string resource instead of its own label.
                    if (applicationInfo.packageName.equals("com.generalmagic.magicearth", ignoreCase = true)) {
                        appItem.title = getString(R.string.app_name_maps)
                    }
                    appItem.packageName = applicationInfo.packageName
                }
            }
        }
        if (appItem != null) {
            AppLog.debug("LauncherActivity if (createAppItem != null) {")
            // An app that is already in the dock is left as it is, and its icon is not rebuilt.
            for (i in 0 until dock!!.childCount) {
                AppLog.debug("LauncherActivity first for")
                val item = itemFromView(dock!!.getChildAt(i) as CustomBlissFrameLayout)
                if (item!!.itemType == 0) {
                    val app = item as ApplicationItem
                    if (app.packageName.equals(packageName, ignoreCase = true) && app.user.isSameUser(user)) {
                        return
                    }
                }
            }
            // In the open folder, the matching frame is swapped for a new one at the same index
            // with page cell size; activeFolder.items itself is not changed here.
            if (folderWindowContainer!!.visibility == View.VISIBLE) {
                AppLog.debug("LauncherActivity  if (this.mFolderWindowContainer.getVisibility() == View.VISIBLE) {")
                for (i in 0 until folderApps!!.childCount) {
                    AppLog.debug("LauncherActivity second for")
                    val page = folderApps!!.getChildAt(i) as GridLayout
                    for (j in 0 until page.childCount) {
                        val item = itemFromView(page.getChildAt(j))
                        if (item!!.itemType == 0) {
                            val app = item as ApplicationItem
                            if (app.packageName.equals(packageName, ignoreCase = true) && app.user.isSameUser(user)) {
                                val frame = prepareLauncherItem(appItem)
                                val params = GridLayout.LayoutParams()
                                params.height = gridMetrics!!.cellHeightPx
                                params.width = gridMetrics!!.cellWidthPx
                                page.removeViewAt(j)
                                page.addView(frame, j, params)
                                return
                            }
                        }
                    }
                }
            }
            // In dock folders, a matching app is replaced in the folder's list, the folder icon is
            // rebuilt and the folder frame is swapped at the same index.
            for (i in 0 until dock!!.childCount) {
                AppLog.debug("LauncherActivity third for")
                val item = itemFromView(dock!!.getChildAt(i))
                val itemType = item!!.itemType
                if (itemType == 2) {
                    val folder = item as FolderItem
                    for (j in 0 until folder.items.size) {
                        if ((folder.items[j] as DbItem).itemType == 0) {
                            val app = folder.items[j] as ApplicationItem
                            if (app.packageName.equals(packageName, ignoreCase = true) && app.user.isSameUser(user)) {
                                folder.items[j] = appItem
                                folder.icon = FolderIconBuilder(this).createFolderIcon(this, folder)
                                val frame = prepareLauncherItem(item)
                                dock!!.removeViewAt(i)
                                addAppToDock(frame, i)
                                return
                            }
                        }
                    }
                } else if (itemType == 0) {
                    val app = item as ApplicationItem
                    if (app.packageName.equals(packageName, ignoreCase = true) && app.user.isSameUser(user)) {
                        val frame = prepareLauncherItem(appItem)
                        dock!!.removeViewAt(i)
                        addAppToDock(frame, i)
                        return
                    }
                }
            }
            // Then every page is searched; updatedPageIndex records the pager page, grid index +
            // 1, of the change.
            for (i in 0 until pageGrids!!.size) {
                AppLog.debug("LauncherActivity four for")
                val grid = pageGrids!![i]
                for (index in 0 until grid.childCount) {
                    if (grid.getChildAt(index).tag == null || grid.getChildAt(index).tag != "mio") {
                        val item = itemFromView(grid.getChildAt(index))
                        val itemType = item!!.itemType
                        if (itemType == 2) {
                            val folder = item as FolderItem
                            for (j in 0 until folder.items.size) {
                                if ((folder.items[j] as DbItem).itemType == 0) {
                                    val app = folder.items[j] as ApplicationItem
                                    if (app.packageName.equals(packageName, ignoreCase = true) && app.user.isSameUser(user)) {
                                        folder.items[j] = appItem
                                        folder.icon = FolderIconBuilder(this).createFolderIcon(this, folder)
                                        val frame = prepareLauncherItem(item)
                                        grid.removeViewAt(index)
                                        addAppToGrid(grid, frame, index)
                                        updatedPageIndex = i + 1
                                        return
                                    }
                                }
                            }
                        } else if (itemType == 0) {
                            val app = item as ApplicationItem
                            if (app.packageName.equals(packageName, ignoreCase = true) && app.user.isSameUser(user)) {
                                val frame = prepareLauncherItem(appItem)
                                grid.removeViewAt(index)
                                addAppToGrid(grid, frame, index)
                                updatedPageIndex = i + 1
                                return
                            }
                        }
                    }
                }
            }
            // Not in the layout yet: a new app goes after the last page's icons, on a new page when that one is full
            var lastPage = pageGrids!![pageGrids!!.size - 1]
            // The first page holds at most 18 icons and later pages maxAppsPerPage. If the last
            // page is full, a new grid is appended to both lists and the dots are rebuilt.
            // Example: one page holding 18 icons gets a second page, and updatedPageIndex becomes
            // 2.
            if (lastPage.childCount >= (if (pageGrids!!.size == 1) 18 else gridMetrics!!.maxAppsPerPage)) {
                lastPage = createPageGrid()
                pageGrids!!.add(lastPage)
                pagesContainer!!.addView(lastPage)
                createPageIndicator()
            }
            addAppToGrid(lastPage, prepareLauncherItem(appItem), -999)
            updatedPageIndex = pageGrids!!.size
        } else if (packageName != "com.google.android.apps.meetings") {
            removePackage(packageName, user)
        } else {
            AppLog.debug("LauncherActivity else ----------")
        }
    }

    /**
     * Only application items (type 0) and folders (type 2) are placed. Any other item is not
     * added. An app whose package and user already match a dock app is not added a second time.
     */
    fun addAppToDock(frame: CustomBlissFrameLayout, index: Int) {
        AppLog.debug("LauncherActivity-addAppToDock-")
        val item = itemFromView(frame)
        if (item != null && (item.itemType == 0 || item.itemType == 2)) {
            // For a folder, app is null, so packageName is null and the folder is never taken as a
            // duplicate of a dock app that has a package.
            val app = item as? ApplicationItem
            val packageName = app?.packageName
            val user = app?.user
            for (i in 0 until dock!!.childCount) {
                val other = itemFromView(dock!!.getChildAt(i) as CustomBlissFrameLayout)
                if (other != null && other.itemType == 0) {
                    val otherApp = other as ApplicationItem
                    if (otherApp.packageName.equals(packageName, ignoreCase = true) && otherApp.user.isSameUser(user)) {
                        AppLog.debug("LauncherActivity App is already in the dock: $packageName")
                        return
                    }
                }
            }
            // Dock icons have no label and use the hotseat cell height.
            frame.findViewById<View>(R.id.app_label).visibility = View.GONE
            // An undefined spec lets the grid place the frame in the next free cell.
            val params = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED))
            params.height = gridMetrics!!.hotseatCellHeightPx
            params.width = gridMetrics!!.cellWidthPx
            params.setGravity(Gravity.CENTER)
            frame.layoutParams = params
            frame.setWithText(false)
            // -1 and -999 both mean append, and an index past the end appends too, so a saved cell
            // beyond the current children does not throw.
            if (index != -1 && index != -999 && index <= dock!!.childCount) {
                dock!!.addView(frame, index)
            } else {
                dock!!.addView(frame)
            }
            return
        }
        AppLog.debug("LauncherActivity Invalid item type or null appDetails")
    }

    /**
     * Places a frame on a page with the page cell size and its label shown. Index -999, -1 or one
     * past the child count appends; any other index inserts there and shifts later icons. Unlike
     * addAppToDock, it does no duplicate check.
     */
    fun addAppToGrid(grid: GridLayout, frame: CustomBlissFrameLayout, index: Int) {
        AppLog.debug("LauncherActivity-addAppToGrid-")
        val params = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED))
        params.height = gridMetrics!!.cellHeightPx
        params.width = gridMetrics!!.cellWidthPx
        frame.findViewById<View>(R.id.app_label).visibility = View.VISIBLE
        frame.layoutParams = params
        frame.setWithText(true)
        if (index != -999 && index != -1 && index <= grid.childCount) {
            grid.addView(frame, index)
        } else {
            grid.addView(frame)
        }
    }

    /**
     * Measures from the drag point to the on-screen centre of the child's icon and compares the
     * distance with collisionRadius.
     */
    fun isWithinCollisionRadius(grid: GridLayout, index: Int, x: Float, y: Float): Boolean {
        val icon = grid.getChildAt(index).findViewById<View>(R.id.app_icon)
        val rect = Rect()
        icon.getGlobalVisibleRect(rect)
        val left = rect.left
        // Centre uses integer halving. Example: an icon rect from 100 to 220 across and 300 to 420
        // down has centre (160, 360); a point at (190, 400) is 50 px away, inside a 54 px radius.
        val centerX = ((rect.right - left) / 2 + left).toFloat()
        val top = rect.top
        val centerY = ((rect.bottom - top) / 2 + top).toFloat()
        val dx = Math.pow((centerX - x).toDouble(), 2.0)
        return Math.sqrt(Math.pow((centerY - y).toDouble(), 2.0) + dx) < collisionRadius
    }

    fun hideKeyboard(view: View) {
        (getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Focus on the title field goes to FocusKeyboardListener and its editor action to
     * FolderTitleActionListener. Taps on the title and on the window backdrop go to
     * ShortcutClickListener with 0 and 1.
     */
    fun setupFolderListeners() {
        folderTitleInput!!.onFocusChangeListener = FocusKeyboardListener(this)
        folderTitleInput!!.setOnEditorActionListener(FolderTitleActionListener(this))
        folderTitleInput!!.setOnClickListener(ShortcutClickListener(this, 0))
        folderWindowContainer!!.setOnClickListener(ShortcutClickListener(this, 1))
    }

    /**
     * Finds the workspace views in rootView, derives the drag radius and half padding from
     * gridMetrics, loads the wobble animations, shows the progress bar, asks for a rebind of the
     * notification listener and subscribes to the apps relay. rootView, gridMetrics and
     * appSettings must already be set, as onCreate does before calling it.
     */
    fun init() {
        AppLog.debug("LauncherActivity-activity_main5---")
        AppLog.debug("LauncherActivity-setupViews---")
        val workspace = rootView!!.findViewById<CustomInsettableRelativeLayout>(R.id.workspace)
        pagesContainer = rootView!!.findViewById(R.id.pages_container)
        dock = rootView!!.findViewById(R.id.dock)
        pageIndicator = rootView!!.findViewById(R.id.page_indicator)
        folderWindowContainer = rootView!!.findViewById(R.id.folder_window_container)
        folderApps = rootView!!.findViewById(R.id.folder_apps)
        folderTitleInput = rootView!!.findViewById(R.id.folder_title)
        loadingBar = rootView!!.findViewById(R.id.progressbar)
        // 45 percent of the icon size, truncated: a 130 px icon gives 58.5, stored as 58.
        collisionRadius = (gridMetrics!!.iconSizePx * 0.45f).toInt().toFloat()
        halfPadding = gridMetrics!!.horizontalPadding / 2
        wobbleAnimation = AnimationUtils.loadAnimation(this, R.anim.wobble)
        wobbleReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.wobble_reverse)
        // Content draws behind the system bars.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        loadingBar!!.visibility = View.VISIBLE
        // Asks the system to rebind NotificationService.
        NotificationListenerService.requestRebind(ComponentName(this, NotificationService::class.java))
        AppLog.debug("LauncherActivity-createOrUpdateIconGrid---")
        try {
            val disposable = getCompositeDisposable()
            val appsHolder = (applicationContext as MyApplication).getAppsRepository().appsHolder
            AppLog.debug("getAppsRepository-$appsHolder")
            val relay = appsHolder.relay
            AppLog.debug("getAppsRelay---" + relay)
            // distinctUntilChanged drops an emission equal to the one before, observeOn delivers
            // on the main thread, and the subscription lives in the composite that onDestroy
            // disposes. A failure here is only logged and leaves the grid without updates.
            disposable.add(
                relay.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(LauncherObserver(this, 0))
            )
        } catch (e: Exception) {
            AppLog.debug("LauncherActivity-createOrUpdateIconGrid-catch-" + e.message)
        }
        // Reads a theme attribute; the typed array is recycled right after use, as the API
        // requires.
        val array = obtainStyledAttributes(intArrayOf(R.attr.isWorkspaceDarkText))
        val isDarkText = array.getBoolean(0, false)
        array.recycle()
        if (isDarkText) {
            // Dark status-bar and navigation-bar icons for themes with dark workspace text.
            rootView!!.systemUiVisibility = (rootView!!.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        }
        layoutInflater.cloneInContext(ContextThemeWrapper(this, R.style.HomeScreenTheme))
        insetsController = WindowInsetsControllerCompat(window, rootView!!)
        // The notifications setting is reset to an empty string on every init.
        appSettings!!.edit().putString("notifications", "").apply()
    }

    /**
     * Rebuilds the dots from scratch, one per grid plus one for the widgets page, all off, then
     * lets updateIndicator light the current one. If pageGrids does not exist yet, an empty list
     * is created and a single dot results.
     */
    fun createPageIndicator() {
        if (pageIndicator!!.childCount != 0) {
            pageIndicator!!.removeAllViews()
        }
        if (pageGrids == null) {
            pageGrids = ArrayList()
        }
        val size = gridMetrics!!.pageIndicatorSizePx
        val params = LinearLayout.LayoutParams(size, size)
        for (i in 0 until pageGrids!!.size + 1) {
            val dot = ImageView(this)
            dot.setImageDrawable(getDrawable(R.drawable.bg_dot_off))
            dot.layoutParams = params
            pageIndicator!!.addView(dot)
        }
        updateIndicator()
    }

    /**
     * Creates the shared BadgeCountBus on first use and subscribes a LauncherObserver to its
     * counts; each call adds one more subscription to the composite.
     */
    fun createOrUpdateBadgeCount() {
        AppLog.debug("createOrUpdateBadgeCount-1")
        try {
            val disposable = getCompositeDisposable()
            if (BadgeCountBus.instance == null) {
                BadgeCountBus.instance = BadgeCountBus()
            }
            disposable.add(BadgeCountBus.instance!!.counts.subscribeWith(LauncherObserver(this, 1)))
        } catch (e: Exception) {
            AppLog.debug("createOrUpdateBadgeCount-catch-" + e.message)
        }
    }

    /**
     * Drops draggedItem onto collidingItem. Onto a folder, the moving item is appended with cell
     * set to its position and the folder icon is rebuilt. Onto anything else, a new folder is made
     * holding the target and then the moving item, and its frame replaces the target at the same
     * index in the dock or the page. The dragged view is then detached and both frames are reset.
     */
    fun createOrUpdateFolder(inDock: Boolean) {
        collidingItem!!.clearAnimation()
        val index: Int = if (inDock) {
            dock!!.indexOfChild(collidingItem)
        } else {
            pageGrids!![currentPage - 1].indexOfChild(collidingItem)
        }
        val target = itemFromView(collidingItem)
        val moving = itemFromView(draggedItem)
        if (target!!.itemType == 2) {
            val folder = target as FolderItem
            // A folder's id is the decimal millisecond time it was made, so toLong gives the
            // container value its children point to.
            moving!!.container = folder.id.toLong()
            moving.screenId = -1L
            moving.cell = folder.items.size
            folder.items.add(moving)
            applyIcon(collidingItem!!, target, FolderIconBuilder(this).createFolderIcon(this, folder))
            setWobble(collidingItem!!, true, index)
        } else {
            val folder = FolderItem()
            folder.title = getString(R.string.untitled)
            folder.id = System.currentTimeMillis().toString()
            folder.items = ArrayList<Any?>()
            target.container = folder.id.toLong()
            moving!!.container = folder.id.toLong()
            target.screenId = -1L
            moving.screenId = -1L
            // cell is the index the item is added at: the target gets 0 and the moving item 1.
            target.cell = folder.items.size
            folder.items.add(target)
            moving.cell = folder.items.size
            folder.items.add(moving)
            folder.icon = FolderIconBuilder(this).mergeIcons(this, target.icon, moving.icon)
            val frame = prepareLauncherItem(folder)
            setWobble(collidingItem!!, false, index)
            (collidingItem!!.parent as ViewGroup).removeView(collidingItem)
            if (inDock) {
                addAppToDock(frame, index)
            } else {
                addAppToGrid(pageGrids!![currentPage - 1], frame, index)
            }
            setWobble(frame, true, index)
        }
        if (draggedItem!!.parent != null) {
            (draggedItem!!.parent as ViewGroup).removeView(draggedItem)
        }
        // releaseItem clears collidingItem, so the second call still gets draggedItem passed in
        // explicitly.
        releaseItem(collidingItem, inDock)
        releaseItem(draggedItem, inDock)
    }

    /**
     * Builds a 400 ms linear fade of the navigation bar colour from its current value to the same
     * colour at alpha 160 of 255, and hands it to a page-change listener on the pager; nothing
     * animates until that listener runs.
     */
    fun setupNavigationBarAnimation() {
        val navigationBarColor = window.navigationBarColor
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), navigationBarColor, ColorUtils.setAlphaComponent(navigationBarColor, 160))
        animator.duration = 400L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(com.facebook.shimmer.NavigationBarColorListener(this, 5))
        pagesContainer!!.pageChangeListeners.add(LauncherAnimationHolder(this, animator))
    }

    /**
     * Click handlers; the view argument is not used.
     */
    fun enableFolderTitleCursor(view: View?) {
        folderTitleInput!!.setCursorVisible(true)
    }

    fun closeFolderOrEditMode(view: View?) {
        returnToHome()
    }

    fun clearSearchInput(view: View?) {
        searchInput!!.setText("")
        searchInput!!.clearFocus()
    }

    fun stopEditMode(view: View?) {
        wobbleLauncherItems(false)
    }

    /**
     * Enlarges a frame to 120 percent as the drop-target highlight; releaseItem scales it back to
     * 1.
     */
    fun makeAppHot(view: View?) {
        if (view != null) {
            view.scaleX = 1.2f
            view.scaleY = 1.2f
        }
    }

    /**
     * Rebuilds the pages and dock from items in list order. Dock items, container -101, go to the
     * dock at their saved cell. Page items, container -100, fill the first page up to 18 and later
     * pages up to maxAppsPerPage, taking screenId and cell from where they land. Items with other
     * containers, and items whose frame fails to build, are dropped. The pager is marked not
     * created and the dock disabled until the end.
     */
    fun createUI(items: List<*>) {
        AppLog.debug("LauncherActivity-createUI---")
        pagesContainer!!.setUiCreated(false)
        dock!!.isEnabled = false
        pageGrids = ArrayList()
        var grid = layoutInflater.inflate(R.layout.ios_apps_page_main, null) as GridLayout
        grid.rowCount = 5
        grid.layoutTransition = getDefaultLayoutTransition()
        grid.setPadding(
            gridMetrics!!.horizontalPadding / 2,
            Utilities.dpToPx(8, this).toInt(),
            gridMetrics!!.horizontalPadding / 2,
            0
        )
        pageGrids!!.add(grid)
        pagesContainer!!.removeAllViews()
        dock!!.removeAllViews()
        // Only page placements are recorded, yet the check applies to every item, so any item
        // whose package is already on a page is skipped, dock items too.
        val addedPackages = HashSet<String?>()
        var dockCell = 0
        for (i in items.indices) {
            val item = items[i] as DbItem
            if (addedPackages.contains(item.packageName)) {
                AppLog.debug("LauncherActivityDuplicate application detected, skipping: " + item.packageName)
            } else {
                var frame: CustomBlissFrameLayout?
                try {
                    frame = prepareLauncherItem(item)
                } catch (e: Exception) {
                    Log.e("TAG", "Error inflating launcher item view: " + item.packageName, e)
                    frame = null
                }
                if (frame != null) {
                    val container = item.container
                    if (container == -101L) {
                        addAppToDock(frame, item.cell)
                        val cell = item.cell
                        // A dock item with cell -1 gets the next counter value; a saved cell
                        // resets the counter to it. addAppToDock has already run with -1, which
                        // appended. Example: cells -1, -1, 3, -1 become 0, 1, 3, 3.
                        if (cell == -1) {
                            item.cell = dockCell
                            dockCell++
                        } else {
                            dockCell = cell
                        }
                    } else if (container == -100L) {
                        AppLog.debug("LauncherActivity-jamieeee-" + pageGrids!!.size + "  " + item.packageName)
                        // The first page keeps room for the calendar and weather widgets
                        val maxItems = if (pageGrids!!.size == 1) 18 else gridMetrics!!.maxAppsPerPage
                        // A full grid starts a new page from createPageGrid.
                        if (grid.childCount >= maxItems) {
                            grid = createPageGrid()
                            pageGrids!!.add(grid)
                        }
                        // screenId is the grid's index in pageGrids, and cell is the item's
                        // position on that page.
                        item.screenId = (pageGrids!!.size - 1).toLong()
                        item.cell = grid.childCount
                        addAppToGrid(grid, frame, -999)
                        addedPackages.add(item.packageName)
                    }
                }
            }
        }
        // Grids go into the pager in order; the widgets page is not added here.
        for (i in 0 until pageGrids!!.size) {
            pagesContainer!!.addView(pageGrids!![i])
        }
        currentPage = 0
        pagesContainer!!.setUiCreated(true)
        dock!!.isEnabled = true
    }

    /**
     * Inflates the widgets page, wires its app buttons and search field, and inserts it as pager
     * page 0. The first app grid moves to page 1, which becomes current. Each
     * AppLaunchClickListener gets a distinct number per button, 2 to 11 here; 0 and 1 are used by
     * the set-default banner.
     */
    fun createWidgetsPage() {
        widgetsPage = layoutInflater.inflate(R.layout.widgets_page_network, pagesContainer, false) as RelativeLayout
        val widgetContainer = widgetsPage!!.findViewById<LinearLayout>(R.id.widget_container)
        val settingsButton: View = widgetsPage!!.findViewById<ImageView>(R.id.w_settings)
        val photosButton: View = widgetsPage!!.findViewById<ImageView>(R.id.w_btnPhotos)
        val facetimeButton: View = widgetsPage!!.findViewById<ImageView>(R.id.w_btnFacetime)
        val cameraButton: View = widgetsPage!!.findViewById<ImageView>(R.id.w_btnCamera)
        val gmailButton: View = widgetsPage!!.findViewById<ImageView>(R.id.w_btnGmail)
        val clockButton: View = widgetsPage!!.findViewById<ImageView>(R.id.w_btnClock)
        val playButton: View = widgetsPage!!.findViewById<ImageView>(R.id.w_btnGooglePlay)
        val safariButton: View = widgetsPage!!.findViewById<ImageView>(R.id.w_btnSafari)
        widgetsPage!!.findViewById<LinearLayout>(R.id.w_map).setOnClickListener(AppLaunchClickListener(this, 2))
        settingsButton.setOnClickListener(AppLaunchClickListener(this, 3))
        photosButton.setOnClickListener(AppLaunchClickListener(this, 4))
        facetimeButton.setOnClickListener(AppLaunchClickListener(this, 5))
        cameraButton.setOnClickListener(AppLaunchClickListener(this, 6))
        gmailButton.setOnClickListener(AppLaunchClickListener(this, 7))
        clockButton.setOnClickListener(AppLaunchClickListener(this, 8))
        playButton.setOnClickListener(AppLaunchClickListener(this, 9))
        safariButton.setOnClickListener(AppLaunchClickListener(this, 10))
        pagesContainer!!.addView(widgetsPage, 0)
        widgetsPage!!.setOnDragListener(null)
        val scrollContainer = widgetsPage!!.findViewById<ScrollView>(R.id.widgets_scroll_container)
        // Set together with the pager, so that currentPage - 1 indexes pageGrids.
        currentPage = 1
        pagesContainer!!.setCurrentPage(1)
        val clearSuggestion = widgetsPage!!.findViewById<ImageView>(R.id.clearSuggestionImageView)
        clearSuggestion.setOnClickListener(AppLaunchClickListener(this, 11))
        searchInput = widgetsPage!!.findViewById(R.id.search_input)
        // Two watchers see each text change: one toggles the clear icon, the other fills the
        // suggestions view.
        searchInput!!.addTextChangedListener(SearchIconVisibilityWatcher(clearSuggestion))
        searchInput!!.addTextChangedListener(app.launcher.SearchSuggestionWatcher(searchInput!!, widgetsPage!!.findViewById(R.id.searchSuggestions)))
        searchInput!!.onFocusChangeListener = FocusKeyboardListener(this)
        searchInput!!.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    /**
     * super is not called, so back never leaves the launcher; it only clears the search and
     * returns home.
     */
    override fun onBackPressed() {
        val view: TextView? = searchInput
        if (view != null) {
            view.setText("")
            searchInput!!.clearFocus()
        } else {
            Log.e("LauncherActivity", "mSearchInput is null")
        }
        returnToHome()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Receivers registered here are unregistered in onDestroy. From API 33, Context.RECEIVER_EXPORTED
     * is passed explicitly.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView = LayoutInflater.from(this).inflate(R.layout.act_laucher_main, null)
        setContentView(rootView)
        // The status bar is translucent and the content is laid out under both system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        launchedFrom = intent.getStringExtra("isIOSLuncherOpenFrom")
        // While the home screen runs, it asks for the passcode itself (onResume), so the lock screen
        // leaves the device unlocked.
        isLauncherActive = true
        // appSettings must be set before init, which writes to it.
        appSettings = getSharedPreferences("AppMySettings", Context.MODE_PRIVATE)
        try {
            connectivityReceiver = ConnectivityReceiver.create(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            connectivityReceiver = ConnectivityReceiver.create(this)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        executor = Executors.newSingleThreadExecutor()
        AppLog.debug("LauncherActivity-activity_main1---")
        themeManager = WallpaperColorsManager(this)
        backgroundJob = BackgroundJob(this)
        themeManager!!.activities.add(this)
        AppLog.debug("LauncherActivity-activity_main2---")
        val theme = LauncherAppsHelper.getThemeRes(this)
        if (theme != themeRes) {
            themeRes = theme
            setTheme(theme)
        }
        AppLog.debug("LauncherActivity-activity_main3---")
        Settings.Secure.getString(contentResolver, "enabled_notification_listeners")
        ComponentName(this, NotificationService::class.java)
        Configuration(resources.configuration)
        // gridMetrics must be set before init, which derives the drag radius and padding from it.
        gridMetrics = (applicationContext as MyApplication).getDeviceProfile()
        AppLog.debug("LauncherActivity-activity_main4---")
        // The device-policy handles are set once per process and then reused; IOSAdminReceiver is
        // the admin component.
        if (LockManager.devicePolicyManager == null || LockManager.componentName == null) {
            LockManager.devicePolicyManager = getSystemService("device_policy") as DevicePolicyManager
            LockManager.componentName = ComponentName(this, IOSAdminReceiver::class.java)
        }
        // LauncherTask runs 100 ms later on the main thread, after onCreate and init have
        // finished.
        Handler(Looper.getMainLooper()).postDelayed(LauncherTask(this, 0), 100L)
        AppOpenManager.d().m = false
        setDefaultContainer = findViewById(R.id.setDefaultLauncher)
        laterButton = findViewById(R.id.tvLater)
        setDefaultButton = findViewById(R.id.tvSetDefault)
        init()
        // The banner takes taps itself so they do not reach the workspace beneath; its two buttons
        // get listeners 0 and 1.
        setDefaultContainer!!.setOnClickListener(NoOpClickListener())
        laterButton!!.setOnClickListener(AppLaunchClickListener(this, 0))
        setDefaultButton!!.setOnClickListener(AppLaunchClickListener(this, 1))
        wifiIcon = findViewById(R.id.wifiIconStatusBar)
        cellIconStatusBar = findViewById(R.id.cellIconStatusBar)
        rotationIcon = findViewById(R.id.rotationStatus)
        batteryText = findViewById(R.id.batterPercentage)
        chargerProgress = findViewById(R.id.ProgressBarCharger)
        chargeStatusIcon = findViewById(R.id.chargeStatus)
        antennaIcon = findViewById(R.id.antenna)
        // A tap on the status bar opens the control centre, unless its settings screen turned it off.
        findViewById<View>(R.id.home_status_bar).setOnClickListener {
            if (appSettings!!.getBoolean("controlCentreIsOn", true)) startActivity(Intent(this, ControlCenterAct::class.java))
        }
        // Signal strength is only listened for on devices with telephony; onDestroy stops the
        // listening.
        if (packageManager.hasSystemFeature("android.hardware.telephony")) {
            telephonyManager = getSystemService("phone") as TelephonyManager
            telephonyManager!!.listen(SignalStrengthListener(this, this), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
        }
        batteryReceiver = LauncherBroadcastReceiver(this, 1)
        val batteryFilter = IntentFilter("android.intent.action.BATTERY_CHANGED")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(batteryReceiver, batteryFilter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(batteryReceiver, batteryFilter)
        }
        try {
            val networkFilter = IntentFilter()
            networkFilter.addAction("android.net.wifi.STATE_CHANGE")
            networkFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
            networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(networkReceiver, networkFilter, Context.RECEIVER_EXPORTED)
            } else {
                registerReceiver(networkReceiver, networkFilter)
            }
        } catch (e: Exception) {
            Log.e("TAG", "Error registering network receiver: " + e.message)
        }
        NotificationDatabase(this)
        val screenFilter = IntentFilter("android.intent.action.SCREEN_ON")
        screenFilter.addAction("android.intent.action.SCREEN_OFF")
        screenFilter.addAction("android.intent.action.USER_PRESENT")
        // Filter priority only orders delivery of ordered broadcasts.
        screenFilter.priority = 1000
        val receiver = ScreenStateReceiver()
        screenReceiver = receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, screenFilter, Context.RECEIVER_EXPORTED)
            registerReceiver(badgeReceiver, IntentFilter("refreshAppBadgeIcon"), Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, screenFilter)
            registerReceiver(badgeReceiver, IntentFilter("refreshAppBadgeIcon"))
        }
    }

    /**
     * Tears down in this order: marks the launcher inactive, disposes the Rx subscriptions,
     * detaches the event handler and its activity, empties the apps repository and its items
     * relay, leaves the theme manager and stops signal listening, then unregisters receivers. Each
     * unregister has its own try, so one failure does not stop the rest.
     */
    override fun onDestroy() {
        isLauncherActive = false
        getCompositeDisposable().dispose()
        val queue = eventQueue
        if (queue != null) {
            val handler = queue.handler as LauncherEventCallback?
            if (handler != null) {
                handler.activity = null
                queue.handler = null
            }
        }
        val repository = (applicationContext as MyApplication).getAppsRepository()
        // The repository singleton is cleared, and this instance's list and relay are emptied for
        // any subscriber that remains.
        AppsRepository.instance = null
        repository.apps = ArrayList<Any?>()
        repository.itemsHolder.relay.accept(Collections.emptyList<Any>())
        themeManager!!.activities.remove(this)
        telephonyManager?.listen(SignalStrengthListener(this, this), PhoneStateListener.LISTEN_NONE)
        super.onDestroy()
        try {
            unregisterReceiver(screenReceiver)
        } catch (e: Exception) {
        }
        try {
            unregisterReceiver(badgeReceiver)
        } catch (e: Exception) {
        }
        try {
            unregisterReceiver(networkReceiver)
        } catch (e: Exception) {
        }
        try {
            unregisterReceiver(networkReceiver)
        } catch (e: Exception) {
        }
        try {
            unregisterReceiver(batteryReceiver)
        } catch (e: Exception) {
        }
        try {
            unregisterReceiver(connectivityReceiver)
        } catch (e: Exception) {
        }
        try {
            unregisterReceiver(batteryReceiver)
        } catch (e: Exception) {
            Log.e("LauncherActivity", "Error unregistering mBatInfoReceiver: " + e.message)
        }
        try {
            telephonyManager?.listen(null, PhoneStateListener.LISTEN_NONE)
        } catch (e: Exception) {
            Log.e("LauncherActivity", "Error in onDestroy: " + e.message)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A home intent that arrives while the launcher already has window focus resets the home state: it clears the search, leaves
        // edit mode or closes an open folder. An intent that only brought the task to the front
        // leaves the state as it is.
        if (hasWindowFocus() && (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
            returnToHome()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Code 586 starts the background job: above Android 10 whatever the result, otherwise only
     * when the first permission was granted. Code 1001 shows a non-cancellable dialog offering
     * settings or exit when the first result is missing or refused, or when a second result is
     * present and refused.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 586) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                Utilities.backgroundExecutor.execute(backgroundJob!!.task)
            } else if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utilities.backgroundExecutor.execute(backgroundJob!!.task)
            }
        }
        // getOrElse treats a missing second result as granted, so a single-permission request is
        // judged by the first result alone.
        if (requestCode == 1001 && (grantResults.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults.getOrElse(1) { PackageManager.PERMISSION_GRANTED } != PackageManager.PERMISSION_GRANTED)) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Please Allow Permission")
            builder.setTitle("Permission")
            builder.setCancelable(false)
            builder.setPositiveButton("Setting", PermissionDialogListener(this, 0))
            builder.setNegativeButton("Exit", PermissionDialogListener(this, 1))
            builder.create().show()
        }
        AppLog.debug("LauncherActivity-zzzzzBB-" + requestCode + "zzz-onRequestPermissionsResult-")
    }

    /**
     * Updates the rotation icon, asks to dismiss the keyguard and applies badge updates queued
     * while away. It then either launches a pending app or shows the passcode screen, and finally
     * refreshes the default-home banner, calendar, weather and widgets.
     */
    override fun onResume() {
        super.onResume()
        AppLog.debug("LauncherActivity-onResume-")
        val autoRotation = Settings.System.getInt(contentResolver, "accelerometer_rotation", 0)
        // accelerometer_rotation is 1 when auto-rotate is on; the rotation-lock icon shows only
        // when it is off or missing.
        if (autoRotation == 1) {
            rotationIcon!!.visibility = View.GONE
        } else {
            rotationIcon!!.visibility = View.VISIBLE
        }
        AppLog.debug("LauncherActivity-vviiiooiiv1-1")
        val keyguardManager = getSystemService(KeyguardManager::class.java)!!
        if (keyguardManager.isKeyguardLocked) {
            AppLog.debug("LauncherActivity-BroadcastReceiverLock-Screen Locked")
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        }
        // Dismissal is asked for on every resume, locked or not, and the result goes to
        // KeyguardDismissListener.
        keyguardManager.requestDismissKeyguard(this, KeyguardDismissListener(this, 0))
        if (BadgeUpdates.instance == null) {
            BadgeUpdates.instance = BadgeUpdates()
        }
        val badgeUpdates = BadgeUpdates.instance
        val pending = badgeUpdates!!.pendingPackages
        if (pending != null) {
            val packages = HashSet<String>()
            // Pending packages arrive as one comma-joined string, so a,b gives {a, b}; they are
            // applied once and then cleared.
            Collections.addAll(packages, *Pattern.compile(",").split(pending))
            System.out.println("hoihihi, $packages")
            updateBadges(packages)
            badgeUpdates.pendingPackages = null
        }
        AppLog.debug("LauncherActivity-vviiiooiiv1-2")
        val lockManager = LockManager.getInstance()
        AppLog.debug("LauncherActivity-TestLock-" + lockManager.locked)
        val preferences = getSharedPreferences("passcode", Context.MODE_PRIVATE)
        passcodePreferences = preferences
        // The launch path runs only when the lock manager is unlocked and no passcode screen is
        // required; otherwise the passcode branch below runs.
        if (!lockManager.locked && !preferences.getBoolean("needPasscodeActivity", false)) {
            AppLog.debug("LauncherActivity-vviiiooiiv1-4")
            if (lastPackageName != "") {
                AppLog.debug("LauncherActivity-vviiiooiiv1-5")
                try {
                    // If the waiting package is the one that answers image capture, openCamera
                    // starts it. Otherwise its stored notifications are deleted, its badge is
                    // refreshed and its launch intent is started in a new task.
                    if (lastPackageName == Intent("android.media.action.IMAGE_CAPTURE").resolveActivity(packageManager)!!.packageName) {
                        AppLog.debug("LauncherActivity-vviiiooiiv1-6")
                        openCamera()
                    } else {
                        AppLog.debug("LauncherActivity-vviiiooiiv1-7")
                        try {
                            val writableDatabase = NotificationDatabase(this).writableDatabase
                            writableDatabase.delete("tblNotifications", "packagename=?", arrayOf(lastPackageName))
                            writableDatabase.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val packages = HashSet<String?>()
                            packages.add(lastPackageName)
                            updateBadges(packages)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val launchIntent = packageManager.getLaunchIntentForPackage(lastPackageName)
                        lastPackageName = ""
                        pendingLauncherItem = null
                        if (launchIntent != null) {
                            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(launchIntent)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("LauncherActivity", "onResume: " + e.message)
                }
            } else if (lockManager.pendingPasscode != null) {
                // With no waiting package but a pending passcode on the lock manager, the app of
                // pendingLauncherItem is launched; that item must be set here.
                try {
                    val packages = HashSet<String?>()
                    packages.add(lastPackageName)
                    updateBadges(packages)
                } catch (e: Exception) {
                }
                val launchIntent = packageManager.getLaunchIntentForPackage(pendingLauncherItem!!.packageName)
                if (launchIntent != null) {
                    lastPackageName = ""
                    pendingLauncherItem = null
                    launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(launchIntent)
                    AppLog.debug("LauncherActivity-vviiiooiiv1-8")
                }
            }
        } else {
            // Only when a passcode value is stored; otherwise this path starts nothing.
            if (passcodePreferences!!.getString("passcodeValue", null) != null) {
                val passcodeIntent = Intent(this, PasscodeAct::class.java)
                // An existing passcode screen is reused.
                passcodeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(passcodeIntent)
                AppLog.debug("LauncherActivity-startIs-$lastPackageName")
            }
            AppLog.debug("LauncherActivity-vviiiooiiv1-3")
        }
        AppLog.debug("LauncherActivity-vviiiooiiv1-9")
        // Whatever path ran, the waiting package, item and pending passcode are cleared so a later
        // resume does not reuse them.
        lastPackageName = ""
        pendingLauncherItem = null
        lockManager.pendingPasscode = null
        checkDefaultLauncher()
        AppLog.debug("LauncherActivity-vviiiooiiv1-after permission-10")
        if (isCalendarShown) {
            updateCalendar()
        }
        val isFullySetUp: Boolean
        // Setup counts as complete only with overlay permission, notification-listener access,
        // image read access through either permission, phone state, fine location, and this
        // package as the default home.
        if (Settings.canDrawOverlays(applicationContext)) {
            var listenerEnabled = false
            for (pkg in NotificationManagerCompat.getEnabledListenerPackages(this)) {
                if (pkg == packageName) {
                    listenerEnabled = true
                }
            }
            if (listenerEnabled && (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED)
                && checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
            ) {
                val homeIntent = Intent("android.intent.action.MAIN")
                homeIntent.addCategory("android.intent.category.HOME")
                isFullySetUp = packageManager.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo.packageName == packageName
            } else {
                isFullySetUp = false
            }
        } else {
            isFullySetUp = false
        }
        // resumeCount only grows while setup is incomplete and goes back to 0 on reaching 5.
        if (!isFullySetUp && ++resumeCount == 5) {
            resumeCount = 0
        }
        // The timestamp is set before the task starts, so another resume within the hour does not
        // start a second one.
        if (isWeatherShown && System.currentTimeMillis() - lastWeatherUpdate >= 3600000L) {
            lastWeatherUpdate = System.currentTimeMillis()
            PublicIpTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
        // The pending widget refresh runs once and the flag is cleared.
        if (refreshWidgetsPending) {
            AppLog.debug("LauncherActivity-refreshWidgets-true")
            refreshWidgetsPending = false
            loadingBar!!.post(ViewRefreshTask(this, 2))
            refreshApps()
            loadingBar!!.visibility = View.GONE
        }
        if (appSettings!!.getBoolean("weatherAdRemove", false) && appSettings!!.getBoolean("calendarAdRemove", false)
            && appSettings!!.getBoolean("removeAdLeft", false)
        ) {
            appSettings!!.getBoolean("removeAdRight", false)
        }
        AppOpenManager.d().m = false
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the status and navigation bars in sticky immersive mode each time focus changes.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Removes the drop-target highlight. A frame whose grandparent is not the pager is treated as
     * a dock item, so releaseItem hides its tag view. Any exception, for example from a frame with
     * no parent, is logged.
     */
    fun discardCollidingApp() {
        try {
            val item = collidingItem
            if (item != null) {
                releaseItem(item, item.parent.parent !is CustomViewHorizontalPager)
                collidingItem = null
                isColliding = false
            }
        } catch (e: Exception) {
            Log.e("LauncherActivity", "discardCollidingApp: " + e.message)
        }
    }

    /**
     * Returns home if a folder is open, clears appsLoaded and pushes an empty list into the apps
     * relay that init subscribes to.
     */
    fun refreshApps() {
        if (folderWindowContainer!!.visibility == View.VISIBLE) {
            returnToHome()
        }
        appsLoaded = false
        val appsHolder = (applicationContext as MyApplication).getAppsRepository().appsHolder
        AppLog.debug("getAppsRepository-$appsHolder")
        appsHolder.relay.accept(Collections.emptyList<Any>())
    }

    /**
     * Gives the live composite, creating a new one when it is missing or disposed, so
     * subscriptions can be added again after a dispose.
     */
    fun getCompositeDisposable(): CompositeDisposable {
        val current = disposables
        if (current == null || current.isDisposed) {
            disposables = CompositeDisposable()
        }
        return disposables!!
    }

    fun showKeyboard(view: View) {
        (getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
    }

    /**
     * Builds a new transition on each call. Items that appear or disappear are not animated, and
     * neighbours start moving at once, with no delay.
     */
    fun getDefaultLayoutTransition(): LayoutTransition {
        val transition = LayoutTransition()
        transition.disableTransitionType(LayoutTransition.APPEARING)
        transition.disableTransitionType(LayoutTransition.DISAPPEARING)
        transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0L)
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0L)
        transition.addTransitionListener(LayoutTransitionListener(this))
        return transition
    }

    /**
     * Returns the index of the item whose icon overlaps an icon-sized square centred on (x, y) and
     * whose centre is nearest, or -999 when none overlaps; mio panels are skipped.
     */
    fun findClosestItem(grid: GridLayout, x: Float, y: Float): Int {
        var minDistance = Float.MAX_VALUE
        var closest = -999
        for (i in 0 until grid.childCount) {
            if (grid.getChildAt(i).tag != null && grid.getChildAt(i).tag == "mio") {
                AppLog.debug("LauncherActivity-SwipperListen-Mio")
            } else {
                val icon = grid.getChildAt(i).findViewById<View>(R.id.app_icon)
                val rect = Rect()
                icon.getGlobalVisibleRect(rect)
                // Example: with a 120 px icon the square spans 60 px each way; an overlapping icon
                // centred 30 px right and 40 px down scores 50.
                val half = (gridMetrics!!.iconSizePx / 2).toFloat()
                if (Rect.intersects(rect, Rect((x - half).toInt(), (y - half).toInt(), (half + x).toInt(), (half + y).toInt()))) {
                    val left = rect.left
                    val dx = ((rect.right - left) / 2.0f + left - x).toDouble()
                    val top = rect.top
                    val distance = Math.hypot(dx, ((rect.bottom - top) / 2.0f + top - y).toDouble()).toFloat()
                    if (minDistance > distance) {
                        closest = i
                        minDistance = distance
                    }
                }
            }
        }
        return closest
    }

    /**
     * Turns edit mode on or off across the open folder, every page and the dock; turning it off
     * also cancels the hold timer. dragStarted is reset either way.
     */
    fun wobbleLauncherItems(wobble: Boolean) {
        if (!wobble) {
            holdTimer?.cancel()
        }
        isEditing = wobble
        isNormalMode = !wobble
        dragStarted = false
        if (folderWindowContainer!!.visibility == View.VISIBLE) {
            for (i in 0 until folderApps!!.childCount) {
                setGridWobble(folderApps!!.getChildAt(i) as GridLayout, wobble)
            }
        }
        for (i in 0 until pageGrids!!.size) {
            setGridWobble(pageGrids!![i], wobble)
        }
        setGridWobble(dock!!, wobble)
    }

    /**
     * Saves the layout, cancels any running folder animation, then over 300 ms moves and scales
     * the folder window back to folderIconRect and folderScale while the pages, dots and dock fade
     * back in. FolderAnimatorListener gets the animation callbacks.
     */
    fun closeFolder() {
        LauncherRepository.getInstance(this).saveLayoutAsync(pageGrids, dock)
        folderTitleInput!!.clearFocus()
        isFolderInDock = false
        folderAnimator?.cancel()
        val set = AnimatorSet()
        set.play(ObjectAnimator.ofFloat(folderWindowContainer, View.X, folderIconRect!!.left.toFloat()))
            .with(ObjectAnimator.ofFloat(folderWindowContainer, View.Y, folderIconRect!!.top.toFloat()))
            .with(ObjectAnimator.ofFloat(folderWindowContainer, View.SCALE_X, folderScale))
            .with(ObjectAnimator.ofFloat(folderWindowContainer, View.SCALE_Y, folderScale))
            .with(ObjectAnimator.ofFloat(pagesContainer, View.ALPHA, 1.0f))
            .with(ObjectAnimator.ofFloat(pageIndicator, View.ALPHA, 1.0f))
            .with(ObjectAnimator.ofFloat(dock, View.ALPHA, 1.0f))
        set.duration = 300L
        set.interpolator = LinearInterpolator()
        set.addListener(FolderAnimatorListener(this, 1))
        set.start()
        folderAnimator = set
    }

    /**
     * Clears the item's stored notifications and refreshes badges, then launches it. The settings
     * package opens this app's settings screen instead. A FileManager item tries a list of
     * file-manager packages, then a store page. One fixed package falls back to its store page.
     * Shortcuts start their intent, disabled apps show a toast, and apps of another profile start
     * through LauncherApps.
     */
    fun launchApp(context: Context, item: DbItem) {
        try {
            val writableDatabase = NotificationDatabase(this).writableDatabase
            writableDatabase.delete("tblNotifications", "packagename=?", arrayOf(item.packageName))
            writableDatabase.close()
            val packages = HashSet<String?>()
            packages.add(item.packageName)
            updateBadges(packages)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (item.packageName == "com.android.settings") {
            // Before settings opens, the pager moves to page 1 and the root view is drawn into a
            // full-size bitmap kept in MyApplication.
            pagesContainer!!.setCurrentPage(1)
            // The root view is captured into MyApplication.wallpaperBitmap for the settings screen.
            MyApplication.wallpaperBitmap = Bitmap.createBitmap(rootView!!.width, rootView!!.height, Bitmap.Config.ARGB_8888)
            val stream = ByteArrayOutputStream()
            MyApplication.wallpaperBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
            rootView!!.draw(Canvas(MyApplication.wallpaperBitmap!!))
            // A second settings tap within 1000 ms is ignored; the timestamp is taken only after
            // the bitmap work.
            if (SystemClock.elapsedRealtime() - lastSettingsClick < 1000L) {
                return
            }
            lastSettingsClick = SystemClock.elapsedRealtime()
            startActivity(Intent(this, CustomSettingsAct::class.java))
            return
        }
        // Set for every launch except settings; onResume reads it and then clears it.
        pendingLauncherItem = item
        if (item.packageName == "FileManager") {
            // Tries the vendor file managers one after another
            val samsungFilesIntent = packageManager.getLaunchIntentForPackage("com.sec.android.app.myfiles")
            if (samsungFilesIntent != null) {
                samsungFilesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(samsungFilesIntent)
                return
            }
            val oneplusFilesIntent = packageManager.getLaunchIntentForPackage("com.oneplus.filemanager")
            if (oneplusFilesIntent != null) {
                oneplusFilesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(oneplusFilesIntent)
                return
            }
            val xiaomiFilesIntent = packageManager.getLaunchIntentForPackage("com.mi.android.globalFileexplorer")
            if (xiaomiFilesIntent != null) {
                xiaomiFilesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(xiaomiFilesIntent)
                return
            }
            val htcFilesIntent = packageManager.getLaunchIntentForPackage("com.htc.filemanager")
            if (htcFilesIntent != null) {
                htcFilesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(htcFilesIntent)
                return
            }
            val huaweiFilesIntent = packageManager.getLaunchIntentForPackage("com.huawei.hidisk")
            if (huaweiFilesIntent != null) {
                huaweiFilesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(huaweiFilesIntent)
                return
            }
            val aospFilesIntent = packageManager.getLaunchIntentForPackage("com.android.filemanager")
            if (aospFilesIntent != null) {
                aospFilesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(aospFilesIntent)
                return
            }
            val googleFilesIntent = packageManager.getLaunchIntentForPackage("com.google.android.apps.nbu.files")
            if (googleFilesIntent != null) {
                googleFilesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(googleFilesIntent)
                return
            }
            val lenovoFilesIntent = packageManager.getLaunchIntentForPackage("com.lenovo.FileBrowser2")
            if (lenovoFilesIntent != null) {
                lenovoFilesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(lenovoFilesIntent)
                return
            }
            val nbcFilesIntent = packageManager.getLaunchIntentForPackage("com.nbc.filemanager")
            if (nbcFilesIntent != null) {
                nbcFilesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(nbcFilesIntent)
                return
            }
            val colorosFilesIntent = packageManager.getLaunchIntentForPackage("com.coloros.filemanager")
            if (colorosFilesIntent != null) {
                colorosFilesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(colorosFilesIntent)
                return
            }
            val lgFilesIntent = packageManager.getLaunchIntentForPackage("com.lge.filemanager")
            if (lgFilesIntent != null) {
                lgFilesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(lgFilesIntent)
                return
            }
            val jrdFilesIntent = packageManager.getLaunchIntentForPackage("com.jrdcom.filemanager")
            if (jrdFilesIntent != null) {
                jrdFilesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(jrdFilesIntent)
                return
            }
            val sonyFilesIntent = packageManager.getLaunchIntentForPackage("com.sony.filemgr")
            if (sonyFilesIntent != null) {
                sonyFilesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(sonyFilesIntent)
                return
            }
            // No file manager is installed: the store app page of a files app opens, or its web
            // page when no store app handles the link.
            try {
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=com.google.android.apps.nbu.files")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.nbu.files")
                    )
                )
            }
        } else if (item.packageName == "com.google.android.apps.meetings") {
            // Opens this package directly if installed; if not, the !! or the start throws and its
            // store page opens instead.
            try {
                startActivity(packageManager.getLaunchIntentForPackage("com.google.android.apps.meetings")!!)
            } catch (e: Exception) {
                try {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.google.android.apps.meetings")
                        )
                    )
                } catch (e2: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.meetings")
                        )
                    )
                }
            }
        } else {
            // Shortcuts start under a temporary StrictMode VM policy that only logs violations,
            // and the old policy is put back afterwards.
            val intent = item.getIntent()
            // A shortcut read back from the saved layout has no user.
            val handle = item.user?.getRealHandle()
            if (item.itemType == 1) {
                try {
                    val vmPolicy = StrictMode.getVmPolicy()
                    StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())
                    if (item.itemType == 1) {
                        context.startActivity(intent)
                    }
                    StrictMode.setVmPolicy(vmPolicy)
                } catch (e: SecurityException) {
                }
            } else if ((item as ApplicationItem).isDisabled) {
                // Disabled apps are not started.
                Toast.makeText(this, getString(R.string.toast_package_unavailable), Toast.LENGTH_SHORT).show()
            } else if (handle != null && handle != android.os.Process.myUserHandle()) {
                (getSystemService("launcherapps") as LauncherApps)
                    .startMainActivity(intent.component, handle, intent.sourceBounds, null)
            } else {
                // Same-user apps, or apps without a user, start through the plain intent; an app
                // of another profile is started above through LauncherApps with its component,
                // handle and source bounds.
                context.startActivity(intent)
            }
        }
    }
}

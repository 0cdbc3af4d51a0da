/*
 * Runs one of many unrelated jobs on a single thread, picked by an integer id, and casts the
 * stored target to whatever type that job needs. The id and the target type must be chosen
 * together when the runnable is built, because a mismatch fails at the cast. The largest branch
 * starts a local proxy. It binds a server socket, installs a JVM-wide default ProxySelector built
 * from the socket's host and port, and checks the ping result. It then accepts and closes
 * connections until stopped. Id 4 does no proxy work itself; it only passes an id-2 instance for
 * the same target onward.
 */
package app.ads

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import app.ads3.AdDefaults
import app.ads3.AdLoadCallback
import app.ads3.BottomSheetSettler
import app.blurview.BackgroundJob
import handlers.LazyHolder
import app.ioutil.HandlerHolder
import app.launcher.LauncherHost
import app.listeners.WallpaperCallback
import app.listeners.WallpaperLoader
import app.logging.TaskLogger
import app.notification.NotificationOverlay
import app.proxy.PingTask
import app.proxy.ProxyAcceptTask
import app.proxy.ProxyHostSelector
import app.proxy.ProxyLog
import app.proxy.ProxyServer
import com.bytedance.sdk.component.me.Gv
import com.bytedance.sdk.component.me.sVK
import com.facebook.ads.MediaView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.customviews.CustomAnalogClock
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen.OnBoardingFullScreenAdFragment
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.onbordingscreen.OnBoardingSecondFullScreenAdFragment
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.util.Calendar

// Runs one of several small tasks on the target object, chosen by taskId.
class TaskRunnable(@JvmField val target: Any?, @JvmField val taskId: Int) : Runnable {
    override fun run() {
        // Nothing is returned; ids 0 and 3 never read the target at all.
        when (taskId) {
            0 -> {
                Log.e("AppOpenManager", "timeout load ad ")
            }

            1 -> {
                // The request state is set to status 0 and an event with codes 24 and 6 is
                // reported with the shared fallback result. That same fallback is then handed to
                // the callback, so the caller receives a result instead of none.
                val adLoadCallback = target as AdLoadCallback
                val state = adLoadCallback.requestState
                state.setStatus(0)
                val result = AdDefaults.fallbackResult
                state.reportEvent(24, 6, result)
                adLoadCallback.onResult(result)
            }

            2 -> {
                val proxyServer = target as ProxyServer
                try {
                    // Port 0 lets the system pick a free port, and 50 is the accept backlog. A
                    // failure to resolve the host or to bind stops the server and ends this run.
                    val address = InetAddress.getByName(ProxyServer.host())
                    proxyServer.serverSocket = ServerSocket(0, 50, address)
                } catch (e: IOException) {
                    if (ProxyLog.isEnabled) {
                        Log.e("ProxyServer", "create ServerSocket error!  " + Log.getStackTraceString(e))
                    }
                    Log.getStackTraceString(e)
                    proxyServer.stop()
                    return
                }
                // getLocalPort returns -1 for an unbound socket, which is the case that stops the
                // server here.
                proxyServer.port = proxyServer.serverSocket.localPort
                if (proxyServer.port == -1) {
                    proxyServer.stop()
                } else {
                    val host = ProxyServer.host()
                    val port = proxyServer.port
                    // This replaces the process-wide default, so it affects every caller of
                    // ProxySelector.getDefault(), not only this server.
                    ProxySelector.setDefault(ProxyHostSelector(host, port))
                    // The ping check is submitted before the blocking accept() below. That accept
                    // waits for one connection and writes OK followed by a newline only when the
                    // first line read is exactly Ping.
                    val pingTask = PingTask(ProxyServer.host(), proxyServer.port)
                    val task = sVK<Boolean>(pingTask, 5, 1)
                    Gv.cMp().submit(task)
                    var socket: Socket? = null
                    try {
                        socket = proxyServer.serverSocket.accept()
                        // The 2000 ms timeout bounds readLine. A client that connects but sends
                        // nothing raises an IOException after two seconds instead of holding this
                        // thread.
                        socket.soTimeout = 2000
                        val reader = BufferedReader(InputStreamReader(socket.getInputStream()))
                        val requestLine = reader.readLine()
                        if ("Ping" == requestLine) {
                            val output = socket.getOutputStream()
                            output.write("OK\n".toByteArray(HandlerHolder.charset))
                            output.flush()
                        }
                    } catch (e: IOException) {
                        Log.getStackTraceString(e)
                    } finally {
                        // This runs on every path, including when accept itself threw and socket
                        // is still null.
                        HandlerHolder.closeQuietly(socket)
                    }
                    // Only a true result from task.get() lets the accept loop start. A false
                    // result, or anything thrown while waiting, stops the server.
                    val success = try {
                        if (task.get()) {
                            true
                        } else {
                            Log.e("ProxyServer", "Ping error")
                            proxyServer.stop()
                            false
                        }
                    } catch (t: Throwable) {
                        Log.getStackTraceString(t)
                        proxyServer.stop()
                        false
                    }
                    if (success) {
                        // The compareAndSet from 0 to 1 admits a single caller. If running is
                        // already non-zero, this run skips the loop and does not call stop.
                        if (proxyServer.running.compareAndSet(0, 1)) {
                            try {
                                var errorCount = 0
                                // The loop continues while running stays 1, so clearing it
                                // elsewhere ends the loop once the current accept returns or
                                // fails. Errors are counted across the whole loop and never reset,
                                // so the fourth IOException breaks out. For example, failures on
                                // accepts 1, 5, 6 and 9 end the loop at accept 9.
                                while (proxyServer.running.get() == 1) {
                                    try {
                                        val clientSocket = proxyServer.serverSocket.accept()
                                        // Each client socket is closed as soon as it is accepted;
                                        // nothing is read from it.
                                        HandlerHolder.closeQuietly(clientSocket)
                                    } catch (e: IOException) {
                                        Log.getStackTraceString(e)
                                        if (++errorCount > 3) {
                                            break
                                        }
                                    }
                                }
                            } catch (t: Throwable) {
                                Log.e("ProxyServer", "proxy server crashed!  " + Log.getStackTraceString(t))
                            }
                            // stop runs however the loop ends: by break, by running leaving 1, or
                            // by a crash.
                            proxyServer.stop()
                        }
                    }
                }
            }

            3 -> {
                // Nothing to do for this task.
            }

            4 -> {
                // The new id-2 instance shares this target, so both ids act on the same
                // ProxyServer.
                Gv.yeq(ProxyAcceptTask(TaskRunnable(target, 2)))
            }

            5 -> {
                val mediaView = target as MediaView
                // Old child views and the old component API are dropped first. A fresh media view
                // API is then made from a loader for the view's context, attached, and only after
                // that initialized with the stored constructor params.
                mediaView.removeAllViews()
                mediaView.mAdComponentViewApi = null
                val dynamicLoader = DynamicLoaderFactory.makeLoader(
                    mediaView.mConstructorParams.context
                )
                mediaView.mMediaViewApi = dynamicLoader.createMediaViewApi()
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi)
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView)
            }

            7 -> {
                try {
                    // Only Exception is caught and logged, so an Error thrown by the task still
                    // propagates.
                    val task = target as Runnable
                    task.run()
                } catch (e: Exception) {
                    TaskLogger.error("Executor", "Background execution failure.", e)
                }
            }

            8 -> {
                val bottomSheetSettler = target as BottomSheetSettler
                // The flag is cleared before setState can be called below, so it is false during
                // that call.
                bottomSheetSettler.scheduled = false
                val behavior = bottomSheetSettler.behavior
                // While the sheet still settles it is looked at again on the next frame;
                // then it is brought to the target state.
                if (behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                    bottomSheetSettler.setState(bottomSheetSettler.state)
                } else if (behavior.state != bottomSheetSettler.state) {
                    behavior.state = bottomSheetSettler.state
                }
            }

            9 -> {
                // At run time this cast checks only that the target is a Function0.
                val initializer = target as () -> Unit
                // Reads the holder's lazy field; its value is not used.
                LazyHolder.lazyValue
                // The initializer runs after the lazy field has been read, so that value already
                // exists when it starts.
                initializer()
            }

            10 -> {
                val blurJob = target as BackgroundJob
                blurJob.execute()
            }

            11 -> {
                val clockView = target as CustomAnalogClock
                // Calendar.getInstance gives the current time in the default time zone and locale.
                clockView.setTime(Calendar.getInstance())
            }

            12 -> {
                val activity = (target as LauncherHost).activity
                val view = activity.draggedItem
                // The dragged view is shown again and the reference is cleared, so a second run
                // finds null and does nothing.
                if (view != null) {
                    view.visibility = View.VISIBLE
                    activity.draggedItem = null
                }
            }

            13 -> {
                val loader = target as WallpaperLoader
                val activity = loader.host.activity
                val wallpaperManager = WallpaperManager.getInstance(activity)
                try {
                    // Positions count from 0 and the names from 1, so position 3 loads "wall4b".
                    val index = activity.currentPosition + 1
                    val options = BitmapFactory.Options()
                    // An inSampleSize of 2 halves width and height, so a 2000x1000 image decodes
                    // as 1000x500, a quarter of the pixels.
                    options.inSampleSize = 2
                    val resources = activity.resources
                    val bitmap = BitmapFactory.decodeResource(
                        resources,
                        resources.getIdentifier(
                            "wall${index}b",
                            "mipmap",
                            activity.packageName
                        ),
                        options
                    )
                    if (bitmap == null) {
                        Log.e(
                            "WallpapersAct",
                            "Bitmap decoding failed for resource: wall${index}b"
                        )
                        // The callback codes are 0 for a failed decode, 1 for success and 2 for an
                        // IOException. Each is posted to the UI thread because this branch does
                        // not touch views itself.
                        activity.runOnUiThread(WallpaperCallback(this, 0))
                    } else {
                        // The bitmap is set twice: first for the lock screen only with allowBackup
                        // true, then with the single-argument call. It is recycled only after both
                        // calls return.
                        wallpaperManager.setBitmap(
                            bitmap,
                            null,
                            true,
                            WallpaperManager.FLAG_LOCK
                        )
                        wallpaperManager.setBitmap(bitmap)
                        bitmap.recycle()
                        activity.runOnUiThread(WallpaperCallback(this, 1))
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    activity.runOnUiThread(WallpaperCallback(this, 2))
                }
            }

            14 -> {
                // Both onboarding branches only call proceed on their fragment.
                val adFragment = target as OnBoardingFullScreenAdFragment
                adFragment.proceed()
            }

            15 -> {
                val adFragment = target as OnBoardingSecondFullScreenAdFragment
                adFragment.proceed()
            }

            else -> {
                // Every id not matched above lands here, including 6, negative ids and anything
                // above 15, so each of these needs a NotificationOverlay target. refreshing is set
                // to false before dismiss is called.
                val notificationView = target as NotificationOverlay
                notificationView.refreshing = false
                notificationView.dismiss()
            }
        }
    }
}

package com.meldaren.android.dev.view.floatwindow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager

/**
 * Shows the audio player as a small overlay window (FloatingAudioView) above other screens and apps.
 */
class FloatWindowManager private constructor() {

    private var floatView: FloatingAudioView? = null

    /** Whether the app may draw over other apps (always allowed before Android 6). */
    fun checkPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /** 1 when the float window can be shown, 0 when the overlay permission is missing. */
    fun checkFloatLevel(context: Context): Int = if (checkPermission(context)) 1 else 0

    /** Opens the system screen where the user grants the overlay permission. */
    fun applyPermission(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + context.packageName)
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Shows the float window for the audio now playing; the player keeps playing, so the window
     * picks up from where the full player left (resourceId and progress are the album and position
     * in ms at hand-over). A window already showing is kept.
     */
    fun showWindow(activity: Activity, resourceId: Long, progress: Long) {
        if (floatView != null || !checkPermission(activity)) return
        val context = activity.applicationContext
        val view = FloatingAudioView(context)
        view.setFloatViewListener(object : BaseFloatingView.IViewClickListener {
            // FloatingAudioView has no control that calls this.
            override fun toLiveActivity() {
            }

            override fun closeFloating() {
                dismissWindow(context)
            }
        })
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.BOTTOM or Gravity.END
        windowManager(context).addView(view, params)
        view.startPlay()
        floatView = view
    }

    /** Removes the float window if it is showing; removing it stops the player (FloatingAudioView). */
    fun dismissWindow(context: Context) {
        val view = floatView ?: return
        floatView = null
        windowManager(context).removeViewImmediate(view)
    }

    private fun windowManager(context: Context) =
        context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    companion object {
        private val manager: FloatWindowManager by lazy { FloatWindowManager() }

        fun getInstance(): FloatWindowManager? = manager
    }
}

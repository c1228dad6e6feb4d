package com.meldaren.android.dev.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * 音频播放时通知栏上的常驻通知
 */
object NotifyUtils {

    private const val CHANNEL_ID = "audio_play"
    private const val NOTIFY_ID = 1001

    /**
     * 显示“正在播放”通知，点击回到应用
     */
    fun showAudioNotify(context: Context) {
        val appContext = context.applicationContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "音频播放", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val launch = appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)
            ?: Intent().setPackage(appContext.packageName)
        launch.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        val notification = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(appContext.applicationInfo.icon)
            .setContentTitle(appContext.applicationInfo.loadLabel(appContext.packageManager))
            .setContentText("正在播放")
            .setContentIntent(PendingIntent.getActivity(appContext, 0, launch, flags))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        NotificationManagerCompat.from(appContext).notify(NOTIFY_ID, notification)
    }

    /**
     * 去掉播放通知
     */
    fun hideNotify(context: Context) {
        NotificationManagerCompat.from(context.applicationContext).cancel(NOTIFY_ID)
    }
}

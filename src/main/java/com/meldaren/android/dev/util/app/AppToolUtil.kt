package com.meldaren.android.dev.util.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import androidx.core.content.pm.PackageInfoCompat

/**
 * 应用版本、调试包与进程名
 */
object AppToolUtil {

    /**
     * 版本名，如 "1.2.0"；取不到时为空字符串
     */
    fun getVerName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /**
     * 版本号；取不到时为 0
     */
    fun getVersionCode(context: Context): Int = try {
        PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(context.packageName, 0)
        ).toInt()
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    /**
     * 是否是可调试（debug）包
     */
    fun isApkInDebug(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * 当前进程名；取不到时用包名
     */
    fun getAppProcessName(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName() ?: context.packageName
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val pid = Process.myPid()
        return manager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
            ?: context.packageName
    }
}

/*
 * Starts an in-app APK update when the server reports a newer build. update compares the entity's
 * versionCode with the installed one. Only if the entity's is greater does it build an
 * UpdateConfiguration and pass it, with the APK URL, name, version and description, to the
 * DownloadManager singleton, whose download() call starts the process.
 */
package com.meldaren.android.dev.util.app

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.UpgradeEntity
import me.hgj.jetpackmvvm.util.LogHelper

object UpgradeUtil {

    fun update(context: Context,upgradeEntity: UpgradeEntity) {

        LogHelper.debugInfo("APPUPDATE ${upgradeEntity.versionCode}")
        // An equal or lower versionCode does nothing; for example, server 12 against installed 12
        // shows no update.
        if (upgradeEntity.versionCode > AppToolUtil.getVersionCode(context)) {
            // Forced upgrade is on only when isEnforce equals 1; any other value leaves the
            // upgrade optional.
            val configuration = UpdateConfiguration()
                .setEnableLog(false)
                .setJumpInstallPage(true)
                .setDialogButtonColor(ContextCompat.getColor(context,
                    R.color.colorPrimary))
                .setDialogProgressBarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setDialogButtonTextColor(Color.WHITE)
                .setShowNotification(true)
                .setShowBgdToast(false)
                .setUsePlatform(true)
                .setForcedUpgrade(upgradeEntity.isEnforce==1)

            DownloadManager.getInstance(context).setApkName("meldaren.apk")
                .setApkUrl(upgradeEntity.url)
                .setSmallIcon(R.mipmap.logo)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(upgradeEntity.versionCode)
                .setApkVersionName(upgradeEntity.version)
                .setApkDescription(upgradeEntity.desc)
                .download()
        }
    }
}

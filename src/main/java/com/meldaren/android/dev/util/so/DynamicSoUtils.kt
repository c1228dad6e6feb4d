/*
 * Makes sure the native libraries bundled in assets under armeabi-v7a exist as files in the app's
 * private files directory. initAssetsFile checks each asset name against that folder. If any is
 * missing, it hands the whole folder to copyFilesFassets, which walks asset directories
 * recursively and streams each file out.
 */
package com.meldaren.android.dev.util.so

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import me.hgj.jetpackmvvm.util.LogHelper

/**
 * @Package: com.meldaren.android.dev.util.so
 * @Description: 将 assets 目录中 so 动态库拉取到手机指定路径下
 */
object DynamicSoUtils {

    fun initAssetsFile(context: Context) {

        // /data/user/0/com.meldaren.android/files/armeabi-v7a/

        var needCopy = false

        val libPath: String =
            context.applicationContext.filesDir.toString() + "/armeabi-v7a" + "/"
        try {
            val soList = context.applicationContext.assets.list("armeabi-v7a")
            LogHelper.debugInfo("DynamicSoUtils  ${soList!!.size}")
            for (i in soList.indices) {
                LogHelper.debugInfo("DynamicSoUtils  ${File(libPath + soList[i]).exists()}")
                // Only existence is checked, so a file of any size counts as present, and the
                // first missing name ends the scan.
                if (!File(libPath + soList[i]).exists()) {
                    needCopy = true
                    break
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Every asset is rewritten here, including ones already on disk, because FileOutputStream
        // truncates its target.
        if (needCopy) {
            LogHelper.debugInfo("DynamicSoUtils  needCopy")
            copyFilesFassets(context.applicationContext, "armeabi-v7a", libPath)
        }
    }

    fun copyFilesFassets(context: Context, oldPath: String, newPath: String) {
        try {
            val fileNames: Array<String> = context.assets.list(oldPath)!!
            // assets.list returns child names for a folder and an empty array for a file, which is
            // how the two are told apart.
            if (fileNames.isNotEmpty()) { // 如果是目录
                val file = File(newPath)
                file.mkdirs()
                for (fileName in fileNames) {
                    // The top-level newPath already ends in a slash, so paths like
                    // armeabi-v7a//libfoo.so appear, which File collapses to one separator.
                    copyFilesFassets(
                        context,
                        "$oldPath/$fileName",
                        "$newPath/$fileName"
                    )
                }
            } else { // 如果是文件
                val `is`: InputStream = context.assets.open(oldPath)
                val fos = FileOutputStream(File(newPath))
                val buffer = ByteArray(1024)
                var byteCount = 0
                while (`is`.read(buffer).also { byteCount = it } != -1
                ) { // 循环从输入流读取 buffer字节
                    fos.write(buffer, 0, byteCount) // 将读取的输入流写入到输出流
                }
                fos.flush() // 刷新缓冲区
                `is`.close()
                fos.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Removing a half-written file means the next initAssetsFile call sees it as missing
            // and copies it again.
            File(newPath).takeIf { it.isFile }?.delete()
        }
    }
}

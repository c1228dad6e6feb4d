/*
 * Measures and empties the app's internal cache directory and, only while external storage is
 * mounted, the external cache directory too. Both public methods walk the directory trees with the
 * recursive private helpers. Sizes are added up as raw bytes and turned into text only at the end.
 */
package com.meldaren.android.dev.util

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 应用缓存（内部 cache 目录和外部 cache 目录）的大小与清理
 */
object CacheDataManager {

    /**
     * 缓存总大小，如 "0K"、"12.50KB"、"3.20MB"
     */
    fun getTotalCacheSize(context: Context): String {
        var size = folderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            size += folderSize(context.externalCacheDir)
        }
        return formatSize(size)
    }

    /**
     * 删除两个缓存目录里的所有内容（目录本身保留）
     */
    fun clearAllCache(context: Context) {
        clearFolder(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            clearFolder(context.externalCacheDir)
        }
    }

    private fun folderSize(file: File?): Long {
        // A null directory (externalCacheDir can be null) or a missing path counts as 0 bytes.
        if (file == null || !file.exists()) return 0
        if (file.isFile) return file.length()
        // listFiles returns null when the path cannot be listed, and that case adds 0. Subfolders
        // are summed through recursion.
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0
    }

    private fun clearFolder(dir: File?) {
        // Only the children are deleted, so the cache directories stay in place; a failed delete
        // is not reported.
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun formatSize(bytes: Long): String {
        val kb = bytes / 1024.0
        // Anything under 1024 bytes shows as "0K".
        if (kb < 1) return "0K"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = kb
        var unit = 0
        // For example, 3355443 bytes is 3276.8 KB, which is at least 1024, so it is divided once
        // more to about 3.1999 MB and then rounds to "3.20MB". Division stops at TB.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit]
    }
}

/*
 * All output passes the isLog check; one-argument overloads write under the default tag.
 */
package me.hgj.jetpackmvvm.util

import android.util.Log

/**
 * 框架日志，setJetpackMvvmLog(false) 后不再输出
 */
object LogHelper {

    private const val DEFAULT_TAG = "JetpackMvvm"

    //logcat 单条日志的长度上限
    private const val MAX_LENGTH = 3000

    var isLog = true

    fun debugInfo(msg: String) {
        debugInfo(DEFAULT_TAG, msg)
    }

    fun debugInfo(tag: String, msg: String) {
        if (isLog) Log.d(tag, msg)
    }

    fun debugLongInfo(msg: String) {
        if (!isLog) return
        // Splits long text into several lines: 7000 characters go out as 3000, 3000 and 1000.
        msg.chunked(MAX_LENGTH).forEach { Log.d(DEFAULT_TAG, it) }
    }

    fun warnInfo(msg: String) {
        warnInfo(DEFAULT_TAG, msg)
    }

    fun warnInfo(tag: String, msg: String) {
        if (isLog) Log.w(tag, msg)
    }
}

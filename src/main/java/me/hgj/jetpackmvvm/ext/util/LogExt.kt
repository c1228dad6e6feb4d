/*
 * Sets the flag every LogHelper output method checks before writing.
 */
package me.hgj.jetpackmvvm.ext.util

import me.hgj.jetpackmvvm.util.LogHelper

/**
 * 打开/关闭框架日志
 */
fun setJetpackMvvmLog(isLog: Boolean) {
    LogHelper.isLog = isLog
}

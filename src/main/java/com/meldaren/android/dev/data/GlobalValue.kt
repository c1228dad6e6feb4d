package com.meldaren.android.dev.data

/**
 * 进程内的全局值
 */
object GlobalValue {
    /** 设备的 OAID；取到之前为空字符串 */
    var oaid: String = ""
}

package com.meldaren.android.dev.util

/**
 * 用户设置
 */
object SettingUtil {

    /**
     * 列表条目的出场动画，0 表示没有动画。应用里没有修改它的设置页，所以一直是 0。
     * 调用处既写 SettingUtil.listMode 也写 SettingUtil.getListMode()，两种都可以用。
     */
    @get:JvmName("listModeValue")
    val listMode: Int
        get() = 0

    fun getListMode(): Int = listMode
}

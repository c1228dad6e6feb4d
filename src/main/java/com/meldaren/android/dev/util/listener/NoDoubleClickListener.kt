/*
 * Click listener that passes a click through only when more than 800 ms have passed since the last
 * accepted one.
 */
package com.meldaren.android.dev.util.listener

import android.view.View

/**
 * 防止view被连续点击
 * 单次处理点击事件，降低View被抖动点击的频率
 */
interface NoDoubleClickListener : View.OnClickListener {

    /**
     * The companion is shared by every implementer, so one accepted click blocks all of them.
     */
    companion object {
        //上一次点击的时间
        var lastClickTime: Long = 0
        const val MIN_CLICK_DELAY_TIME = 800  //两次点击间隔不能少于800ms
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // If the last accepted click was at 1000 ms, a click at 1800 is dropped and one at 1801
        // passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            noDoubleClick(this)
        }
    }

    private fun noDoubleClick(listener: NoDoubleClickListener) {
    }
}

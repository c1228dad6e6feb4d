/*
 * Countdown that shows the remaining seconds on the button and keeps it unclickable until the
 * timer finishes.
 */
package com.meldaren.android.dev.util.tools

import android.os.CountDownTimer
import android.widget.TextView

/**
 * @Package: com.meldaren.android.dev.util.tools
 */
class PhoneCodeTimer(millisInFuture: Long, countDownInterval: Long, val tvGetCode: TextView?) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        tvGetCode!!.isClickable = false
        // Integer division truncates, so 59,500 ms left shows "59 秒".
        tvGetCode.text = "${millisUntilFinished / 1000} 秒"
    }

    override fun onFinish() {
        if (tvGetCode == null) return
        tvGetCode.text = "重新获取"
        tvGetCode.isClickable = true
    }
}

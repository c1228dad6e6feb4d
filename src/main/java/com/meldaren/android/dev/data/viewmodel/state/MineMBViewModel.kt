/*
 * Holds a rule URL, a video id that starts at 0, and the withdraw amount as text.
 */
package com.meldaren.android.dev.data.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MineMBViewModel : BaseViewModel() {
    var rulerUrl = ""
    var videoId: Long = 0L
    var withdrawMoney = "0.0"
}

/*
 * Keeps the gift screen state: the running total of the selected amounts as a Double, and the
 * level info, which stays null until it is set.
 */
package com.meldaren.android.dev.data.viewmodel.state

import com.meldaren.android.dev.data.http.response.LevelInfo

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MyGiftViewModel : BaseViewModel() {
    var totalSelectMB: Double = 0.0

    var level: LevelInfo? = null


}

/*
 * Keeps the front and back image URLs shown on the real-name screen. Both stay empty until they
 * are set.
 */
package com.meldaren.android.dev.data.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class RealNameViewModel : BaseViewModel() {

    // 用于显示的图片
    var isFontImageUrl = ""

    var isBackImageUrl = ""


}

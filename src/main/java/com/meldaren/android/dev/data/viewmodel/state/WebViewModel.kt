package com.meldaren.android.dev.data.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 *    desc   : 网页页面
 */
class WebViewModel : BaseViewModel(){

    /**
     * 带Title的WEB页面
     */
    var hasTitle = false
    /**
     * WEB页面URL
     */
    var url: String = ""

    /**
     * WEB页面显示的字符串
     */
    var showTitle: String = ""
}

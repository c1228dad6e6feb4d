/*
 * Holds the title, URL and author name of a shared article as observable strings that layouts can
 * bind to.
 */
package com.meldaren.android.dev.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class AriticleViewModel : BaseViewModel() {

    //文章分享标题
    var shareTitle = StringObservableField()

    //文章分享Url
    var shareUrl = StringObservableField()

    //文章分享姓名
    var shareName = StringObservableField()
}

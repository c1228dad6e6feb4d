/*
 * onCreateView gives LoadSir the layout it inflates for this state, here dialog_center_loading.
 */
package com.meldaren.android.dev.app.weight.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.meldaren.android.R

/**
 * LoadSir 加载中页面
 */
class LoadingCallback : Callback() {

    override fun onCreateView(): Int = R.layout.dialog_center_loading
}

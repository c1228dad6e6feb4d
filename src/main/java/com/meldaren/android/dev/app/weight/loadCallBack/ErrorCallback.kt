/*
 * onCreateView gives LoadSir the layout it inflates for this state, here empty_text_150.
 */
package com.meldaren.android.dev.app.weight.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.meldaren.android.R

/**
 * LoadSir 加载失败页面
 */
class ErrorCallback : Callback() {

    override fun onCreateView(): Int = R.layout.empty_text_150
}

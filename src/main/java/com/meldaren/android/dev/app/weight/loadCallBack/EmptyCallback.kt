/*
 * onCreateView gives LoadSir the layout it inflates for this state, here empty_no_data.
 */
package com.meldaren.android.dev.app.weight.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.meldaren.android.R

/**
 * LoadSir 空数据页面
 */
class EmptyCallback : Callback() {

    override fun onCreateView(): Int = R.layout.empty_no_data
}

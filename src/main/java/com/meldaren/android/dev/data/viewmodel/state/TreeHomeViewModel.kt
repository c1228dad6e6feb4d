/*
 * Holds plain state for the tree home screen; other code reads and writes these fields.
 */
package com.meldaren.android.dev.data.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class TreeHomeViewModel : BaseViewModel() {

    //购买成功的树的ID
    var buyTreeId =  0
    //今日收益是否收取成功
    var isTodayTreeIncomeComplete = false
    //购买成功后的支付的钱
    var payNumber = 0.0
    var rulerStr = ""

}

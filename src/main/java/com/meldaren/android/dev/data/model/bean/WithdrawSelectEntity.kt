/*
 * One withdrawal amount option whose selected and clickable flags the page changes in place.
 */
package com.meldaren.android.dev.data.model.bean

/**
 * 提现页上一个可选金额（元）。select 是否选中，isCanClick 余额够不够选它。
 */
data class WithdrawSelectEntity(
    var number: Int,
    var select: Boolean,
    var isCanClick: Boolean
) {
    /**
     * Read-only alias of select.
     */
    val isSelect: Boolean
        get() = select
}

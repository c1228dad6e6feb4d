package com.meldaren.android.dev.ui.fragment.wealth.vm

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Tabs the M-coin history opens at: firstIndex picks income (0) or expend, secondIndex the inner
 * tab of that page.
 */
class MBHistoryVM : BaseViewModel() {
    var firstIndex: Int = 0
    var secondIndex: Int = 0
}

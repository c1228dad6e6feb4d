/*
 * Keeps only the current pay type as a string, which starts empty.
 */
package com.meldaren.android.dev.data.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class EncourageGoodListViewModel : BaseViewModel() {
    var currentPayType: String = ""
}

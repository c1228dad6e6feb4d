/*
 * Stores a selected position and a total price, both of which start at zero.
 */
package com.meldaren.android.dev.data.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class GiftShopViewModel : BaseViewModel() {
    var selectPosition: Int = 0

    var totalPrice: Double = 0.0
}

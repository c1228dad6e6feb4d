/*
 * Holds one list of HomeProviderMultiEntity items, which stays empty until callers fill it.
 */
package com.meldaren.android.dev.data.viewmodel.state

import com.meldaren.android.dev.data.model.bean.HomeProviderMultiEntity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HomeViewModel : BaseViewModel() {
    var homeListData: ArrayList<HomeProviderMultiEntity> = arrayListOf()
}

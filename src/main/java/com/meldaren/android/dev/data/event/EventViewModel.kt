package com.meldaren.android.dev.data.event

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

/**
 * App-wide one-shot events telling screens to refresh (tree, level, collect, encourage, gift) or to
 * jump to the student list.
 */
class EventViewModel : BaseViewModel() {

    val isUpdateTree = UnPeekLiveData<Boolean>()
    var isUpdateLevle = UnPeekLiveData<Boolean>()
    var isUpdateCollect = UnPeekLiveData<Boolean>()
    var isUpdateEncourage = UnPeekLiveData<Boolean>()
    var isUpdateGift = UnPeekLiveData<Boolean>()

    var toStudentEvent = UnPeekLiveData<Boolean>()
}

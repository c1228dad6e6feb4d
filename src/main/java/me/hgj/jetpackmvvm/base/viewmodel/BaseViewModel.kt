/*
 * request() with isShowDialog writes loadingChange; through observeInActivity or
 * observeInFragment, only observers registered before a write receive it.
 */
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

/**
 * ViewModel 基类；loadingChange 的事件由 BaseVmActivity/BaseVmFragment 转成 showLoading/dismissLoading
 */
open class BaseViewModel : ViewModel() {

    var tabIndex = 0

    val loadingChange = UiLoadingChange()

    class UiLoadingChange {
        //显示加载框，值为提示文字
        val showDialog = UnPeekLiveData<String>()
        //隐藏加载框
        val dismissDialog = UnPeekLiveData<Boolean>()
    }
}

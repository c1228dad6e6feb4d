// Stand-in for the LoadSir library (not served by the Maven registry here): only what this app calls.
package com.kingja.loadsir.core

import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback

/** Switches the state shown in place of a registered view. */
class LoadService<T> internal constructor(val loadLayout: LoadLayout) {

    fun showSuccess() {
        loadLayout.showCallback(SuccessCallback::class.java)
    }

    fun showCallback(callback: Class<out Callback>) {
        loadLayout.showCallback(callback)
    }

    fun setCallBack(callback: Class<out Callback>, transport: Transport): LoadService<T> {
        loadLayout.setCallBack(callback, transport)
        return this
    }
}

// Stand-in for the XPopup library (not served by the Maven registry here): only what this app calls.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

/** Popup content centred on the screen. */
open class CenterPopupView(context: Context) : BasePopupView(context) {

    /** A layout chosen by the caller instead of the subclass default; 0 means none. */
    protected var bindLayoutId = 0

    override fun contentLayoutParams() =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
}

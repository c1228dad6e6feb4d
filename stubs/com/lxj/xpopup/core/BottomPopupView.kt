// Stand-in for the XPopup library (not served by the Maven registry here): only what this app calls.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

/** Popup content full-width at the bottom of the screen. */
open class BottomPopupView(context: Context) : BasePopupView(context) {

    override fun contentLayoutParams() =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
}

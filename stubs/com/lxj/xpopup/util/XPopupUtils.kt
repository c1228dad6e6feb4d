// Stand-in for the XPopup library (not served by the Maven registry here): only what this app calls.
package com.lxj.xpopup.util

import android.content.Context

object XPopupUtils {
    /** dp to px, rounded: 60 dp at density 3 gives 180. */
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int {
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}

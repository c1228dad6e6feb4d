// Stand-in for the MagicIndicator library (not served by the Maven registry here): only what this app calls.
package net.lucode.hackware.magicindicator.buildins

import android.content.Context

object UIUtil {
    /** dp to px, rounded: 4.0 dp at density 3 gives 12. */
    @JvmStatic
    fun dip2px(context: Context?, dpValue: Double): Int {
        val density = context!!.resources.displayMetrics.density
        return (dpValue * density + 0.5).toInt()
    }
}

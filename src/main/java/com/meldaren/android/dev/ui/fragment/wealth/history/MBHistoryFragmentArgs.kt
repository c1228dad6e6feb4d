/*
 * Carries the two tab indexes that MBHistoryFragment reads from its arguments. It writes them into
 * a Bundle under the keys "firstIndex" and "secondIndex" and reads them back from one.
 */
package com.meldaren.android.dev.ui.fragment.wealth.history

import android.os.Bundle
import androidx.navigation.NavArgs

data class MBHistoryFragmentArgs(
    val firstIndex: Int = 0,
    val secondIndex: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("firstIndex", this.firstIndex)
        result.putInt("secondIndex", this.secondIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MBHistoryFragmentArgs {
            bundle.classLoader = MBHistoryFragmentArgs::class.java.classLoader
            val __firstIndex : Int
            if (bundle.containsKey("firstIndex")) {
                __firstIndex = bundle.getInt("firstIndex")
            } else {
                __firstIndex = 0
            }
            val __secondIndex : Int
            if (bundle.containsKey("secondIndex")) {
                __secondIndex = bundle.getInt("secondIndex")
            } else {
                __secondIndex = 0
            }
            return MBHistoryFragmentArgs(__firstIndex, __secondIndex)
        }
    }
}

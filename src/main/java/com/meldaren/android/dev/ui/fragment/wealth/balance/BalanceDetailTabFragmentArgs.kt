/*
 * Converts the one required Int, tabNumber, between a Bundle and a typed NavArgs value; toBundle
 * and fromBundle must use the same "tabNumber" key for a round trip to work.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.os.Bundle
import androidx.navigation.NavArgs

data class BalanceDetailTabFragmentArgs(
    val tabNumber: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("tabNumber", this.tabNumber)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BalanceDetailTabFragmentArgs {
            bundle.setClassLoader(BalanceDetailTabFragmentArgs::class.java.classLoader)
            val __tabNumber : Int
            // A missing key throws here, rather than letting getInt quietly return its 0 default.
            if (bundle.containsKey("tabNumber")) {
                __tabNumber = bundle.getInt("tabNumber")
            } else {
                throw IllegalArgumentException("Required argument \"tabNumber\" is missing and does not have an android:defaultValue")
            }
            return BalanceDetailTabFragmentArgs(__tabNumber)
        }
    }
}

/*
 * Typed holder for this screen's two navigation arguments. toBundle writes them under fixed keys,
 * and fromBundle reads them back, using false and 0 when a key is absent, so a round trip yields
 * an equal object.
 */
package com.meldaren.android.dev.ui.fragment.wealth.tree

import android.os.Bundle

import androidx.navigation.NavArgs

data class MyTreeFragmentArgs(
    val isFromShop: Boolean = false,
        val tab: Int = 0,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromShop", this.isFromShop)
        result.putInt("tab", this.tab)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTreeFragmentArgs {
            // Sets the class loader on the bundle before reading from it.
            bundle.classLoader = MyTreeFragmentArgs::class.java.classLoader
            val __isFromShop : Boolean
            // A missing key falls back to the same default as the constructor.
            if (bundle.containsKey("isFromShop")) {
                __isFromShop = bundle.getBoolean("isFromShop")
            } else {
                __isFromShop = false
            }
            val __tab : Int
            if (bundle.containsKey("tab")) {
                __tab = bundle.getInt("tab")
            } else {
                __tab = 0
            }
            return MyTreeFragmentArgs(__isFromShop, __tab)
        }
    }
}

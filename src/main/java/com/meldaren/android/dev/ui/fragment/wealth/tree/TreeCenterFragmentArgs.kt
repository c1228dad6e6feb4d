/*
 * Holds the single isFromShop flag that the TreeCenter screen needs, and converts it to and from a
 * Bundle under the key "isFromShop".
 */
package com.meldaren.android.dev.ui.fragment.wealth.tree

import android.os.Bundle

import androidx.navigation.NavArgs

data class TreeCenterFragmentArgs(
  val isFromShop: Boolean
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    putBoolean("isFromShop", this@TreeCenterFragmentArgs.isFromShop)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TreeCenterFragmentArgs {
      bundle.setClassLoader(TreeCenterFragmentArgs::class.java.classLoader)
      val __isFromShop : Boolean
      // There is no default, so a Bundle without the key causes an IllegalArgumentException
      // instead of returning false.
      if (bundle.containsKey("isFromShop")) {
        __isFromShop = bundle.getBoolean("isFromShop")
      } else {
        throw IllegalArgumentException("Required argument \"isFromShop\" is missing and does not have an android:defaultValue")
      }
      return TreeCenterFragmentArgs(__isFromShop)
    }
  }
}

/*
 * Carries the tree shop screen's single isFromTreeCenter argument. toBundle writes it under that
 * key, and fromBundle reads it back, falling back to false when the key is absent.
 */
package com.meldaren.android.dev.ui.fragment.wealth.tree

import android.os.Bundle
import androidx.navigation.NavArgs

data class TreeShopFragmentArgs(
  val isFromTreeCenter: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isFromTreeCenter", this.isFromTreeCenter)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TreeShopFragmentArgs {
      // The class loader is set before any read so that unparcelling uses this class's loader.
      bundle.classLoader = TreeShopFragmentArgs::class.java.classLoader
      val __isFromTreeCenter : Boolean
      if (bundle.containsKey("isFromTreeCenter")) {
        __isFromTreeCenter = bundle.getBoolean("isFromTreeCenter")
      } else {
        __isFromTreeCenter = false
      }
      return TreeShopFragmentArgs(__isFromTreeCenter)
    }
  }
}

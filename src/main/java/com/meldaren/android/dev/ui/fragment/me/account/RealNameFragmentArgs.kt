/*
 * Converts RealNameFragment's single navigation argument, isGiveEncourage, to and from a Bundle
 * under the key "isGiveEncourage".
 */
package com.meldaren.android.dev.ui.fragment.me.account

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class RealNameFragmentArgs(
  val isGiveEncourage: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isGiveEncourage", this.isGiveEncourage)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RealNameFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = RealNameFragmentArgs::class.java.classLoader
      val __isGiveEncourage : Boolean
      // A bundle without the key yields false, matching the constructor default, so an empty
      // Bundle gives isGiveEncourage = false.
      if (bundle.containsKey("isGiveEncourage")) {
        __isGiveEncourage = bundle.getBoolean("isGiveEncourage")
      } else {
        __isGiveEncourage = false
      }
      return RealNameFragmentArgs(__isGiveEncourage)
    }
  }
}

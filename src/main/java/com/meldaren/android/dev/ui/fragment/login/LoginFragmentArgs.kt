/*
 * Carries the login screen's single navigation argument, the isBind flag, writing it into a Bundle
 * and reading it back under the same key.
 */
package com.meldaren.android.dev.ui.fragment.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
  val isBind: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isBind", this.isBind)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginFragmentArgs {
      bundle.classLoader = LoginFragmentArgs::class.java.classLoader
      val __isBind : Boolean
      // No default exists, so a Bundle lacking the key throws instead of reading false.
      if (bundle.containsKey("isBind")) {
        __isBind = bundle.getBoolean("isBind")
      } else {
        throw IllegalArgumentException("Required argument \"isBind\" is missing and does not have an android:defaultValue")
      }
      return LoginFragmentArgs(__isBind)
    }
  }
}

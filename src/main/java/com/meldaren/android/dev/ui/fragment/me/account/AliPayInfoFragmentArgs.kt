/*
 * Carries one required string, aliAccount, to this destination through a Bundle. toBundle writes
 * it under the key "aliAccount", and fromBundle reads the same key back.
 */
package com.meldaren.android.dev.ui.fragment.me.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class AliPayInfoFragmentArgs(
  val aliAccount: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("aliAccount", this.aliAccount)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AliPayInfoFragmentArgs {
      bundle.classLoader = AliPayInfoFragmentArgs::class.java.classLoader
      val __aliAccount : String?
      if (bundle.containsKey("aliAccount")) {
        __aliAccount = bundle.getString("aliAccount")
        // If the key is present but holds null, this throws, just as a missing key does, so a
        // built instance always has a non-null account.
        if (__aliAccount == null) {
          throw IllegalArgumentException("Argument \"aliAccount\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"aliAccount\" is missing and does not have an android:defaultValue")
      }
      return AliPayInfoFragmentArgs(__aliAccount)
    }
  }
}

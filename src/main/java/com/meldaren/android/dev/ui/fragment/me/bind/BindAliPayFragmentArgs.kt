/*
 * Converts the single required changeId navigation argument to and from a Bundle under the key
 * "changeId". toBundle writes the value back unchanged, and fromBundle rebuilds the argument
 * object from a Bundle.
 */
package com.meldaren.android.dev.ui.fragment.me.bind

import android.os.Bundle
import androidx.navigation.NavArgs

data class BindAliPayFragmentArgs(
  val changeId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("changeId", this.changeId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BindAliPayFragmentArgs {
      // The class loader is set on the Bundle before any value is read from it.
      bundle.classLoader = BindAliPayFragmentArgs::class.java.classLoader
      val __changeId : String?
      if (bundle.containsKey("changeId")) {
        __changeId = bundle.getString("changeId")
        if (__changeId == null) {
          throw IllegalArgumentException("Argument \"changeId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"changeId\" is missing and does not have an android:defaultValue")
      }
      return BindAliPayFragmentArgs(__changeId)
    }
  }
}

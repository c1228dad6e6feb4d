/*
 * Carries four navigation arguments for the balance sure-code screen and converts them to and from
 * a Bundle under fixed string keys. toBundle writes each property under its own name, and
 * fromBundle reads them back under the same keys. fromBundle throws if any key is absent or if a
 * string is null, so the key spelling, including "accoundId", must match on both sides.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class BalanceSureCodeFragmentArgs(
  val resultCode: String,
  val accoundId: String,
  val money: String,
  val isLarge: Boolean
) : NavArgs {
  /**
   * Each key here must match the one read in fromBundle; renaming only one side makes fromBundle
   * throw for a missing argument.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("resultCode", this.resultCode)
    result.putString("accoundId", this.accoundId)
    result.putString("money", this.money)
    result.putBoolean("isLarge", this.isLarge)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BalanceSureCodeFragmentArgs {
      // The class loader is set before any read, so values in the bundle are unparcelled with this
      // class's loader.
      bundle.classLoader = BalanceSureCodeFragmentArgs::class.java.classLoader
      val __resultCode : String?
      if (bundle.containsKey("resultCode")) {
        __resultCode = bundle.getString("resultCode")
        if (__resultCode == null) {
          throw IllegalArgumentException("Argument \"resultCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"resultCode\" is missing and does not have an android:defaultValue")
      }
      val __accoundId : String?
      if (bundle.containsKey("accoundId")) {
        __accoundId = bundle.getString("accoundId")
        if (__accoundId == null) {
          throw IllegalArgumentException("Argument \"accoundId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"accoundId\" is missing and does not have an android:defaultValue")
      }
      val __money : String?
      if (bundle.containsKey("money")) {
        __money = bundle.getString("money")
        if (__money == null) {
          throw IllegalArgumentException("Argument \"money\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"money\" is missing and does not have an android:defaultValue")
      }
      val __isLarge : Boolean
      // A Boolean cannot be null, so only presence is checked; without this check getBoolean would
      // quietly give false for a missing key.
      if (bundle.containsKey("isLarge")) {
        __isLarge = bundle.getBoolean("isLarge")
      } else {
        throw IllegalArgumentException("Required argument \"isLarge\" is missing and does not have an android:defaultValue")
      }
      // Arguments are passed in constructor order: resultCode, accoundId, money, isLarge.
      return BalanceSureCodeFragmentArgs(__resultCode, __accoundId, __money, __isLarge)
    }
  }
}

/*
 * Holds one required string argument, videoPath, and converts it to and from a Bundle under the
 * key "videoPath".
 */
package com.meldaren.android.dev.ui.fragment.me.invite

import android.os.Bundle
import androidx.navigation.NavArgs

data class PhoneInviteInputFragmentArgs(
  val videoPath: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("videoPath", this.videoPath)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhoneInviteInputFragmentArgs {
      // fromBundle throws IllegalArgumentException when the key is missing and also when it maps
      // to null, so a returned instance always carries a non-null path.
      bundle.classLoader = PhoneInviteInputFragmentArgs::class.java.classLoader
      val __videoPath : String?
      if (bundle.containsKey("videoPath")) {
        __videoPath = bundle.getString("videoPath")
        if (__videoPath == null) {
          throw IllegalArgumentException("Argument \"videoPath\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"videoPath\" is missing and does not have an android:defaultValue")
      }
      return PhoneInviteInputFragmentArgs(__videoPath)
    }
  }
}

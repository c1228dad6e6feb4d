/*
 * Moves a video playlist screen's two inputs, a child id and a paid flag, to and from an Android
 * Bundle under the keys "childId" and "isPaid". fromBundle gives no default for a missing key: it
 * throws instead.
 */
package com.meldaren.android.dev.ui.fragment.video

import android.os.Bundle

import androidx.navigation.NavArgs

data class VideoPlaylistFragmentArgs(
  val childId: Long,
  val isPaid: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("childId", this.childId)
    result.putBoolean("isPaid", this.isPaid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoPlaylistFragmentArgs {
      bundle.setClassLoader(VideoPlaylistFragmentArgs::class.java.classLoader)
      val __childId : Long
      // Checking containsKey first matters because getLong returns 0 for an absent key, which
      // would look the same as a real id of 0.
      if (bundle.containsKey("childId")) {
        __childId = bundle.getLong("childId")
      } else {
        throw IllegalArgumentException("Required argument \"childId\" is missing and does not have an android:defaultValue")
      }
      val __isPaid : Boolean
      if (bundle.containsKey("isPaid")) {
        __isPaid = bundle.getBoolean("isPaid")
      } else {
        throw IllegalArgumentException("Required argument \"isPaid\" is missing and does not have an android:defaultValue")
      }
      return VideoPlaylistFragmentArgs(__childId, __isPaid)
    }
  }
}

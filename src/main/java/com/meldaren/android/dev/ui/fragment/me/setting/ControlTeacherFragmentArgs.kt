/*
 * Holds the guide screen's two navigation arguments and converts them to and from a Bundle under
 * the keys "teacherType" and "isFromSetting". fromBundle requires teacherType and falls back to
 * true for isFromSetting, the same default as the constructor.
 */
package com.meldaren.android.dev.ui.fragment.me.setting

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class ControlTeacherFragmentArgs(
  val teacherType: Int,
  val isFromSetting: Boolean = true
) : NavArgs {
  /**
   * Writes both keys, so fromBundle(args.toBundle()) gives back an equal object.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("teacherType", this.teacherType)
    result.putBoolean("isFromSetting", this.isFromSetting)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ControlTeacherFragmentArgs {
      // Set before any value is read from the bundle.
      bundle.classLoader = ControlTeacherFragmentArgs::class.java.classLoader
      val __teacherType : Int
      if (bundle.containsKey("teacherType")) {
        __teacherType = bundle.getInt("teacherType")
      } else {
        // Without this check getInt would silently return 0.
        throw IllegalArgumentException("Required argument \"teacherType\" is missing and does not have an android:defaultValue")
      }
      val __isFromSetting : Boolean
      if (bundle.containsKey("isFromSetting")) {
        __isFromSetting = bundle.getBoolean("isFromSetting")
      } else {
        __isFromSetting = true
      }
      return ControlTeacherFragmentArgs(__teacherType, __isFromSetting)
    }
  }
}

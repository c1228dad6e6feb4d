/*
 * Typed navigation arguments for WebFragment. toBundle writes the title, url and hasTitle keys,
 * and fromBundle reads them back. It requires title and url and falls back to true for hasTitle,
 * matching the constructor default.
 */
package com.meldaren.android.dev.ui.fragment.web

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebFragmentArgs(
  val title: String,
  val url: String,
  val hasTitle: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("url", this.url)
    result.putBoolean("hasTitle", this.hasTitle)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(WebFragmentArgs::class.java.classLoader)
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __hasTitle : Boolean
      // A bundle with only title and url yields hasTitle = true.
      __hasTitle = if (bundle.containsKey("hasTitle")) {
        bundle.getBoolean("hasTitle")
      } else {
        true
      }
      return WebFragmentArgs(__title, __url, __hasTitle)
    }
  }
}

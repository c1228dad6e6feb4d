/*
 * Carries the single required imageUrl argument between a navigation Bundle and a typed value;
 * toBundle and fromBundle use the same "imageUrl" key, so a value written by one is read back by
 * the other.
 */
package com.meldaren.android.dev.ui.fragment.base

import android.os.Bundle
import androidx.navigation.NavArgs

data class ImageShowFragmentArgs(
        val imageUrl: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("imageUrl", this.imageUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageShowFragmentArgs {
            // The class loader is set before any read, and the checks below reject both a missing
            // key and a stored null, so only a non-null String reaches the constructor.
            bundle.classLoader = ImageShowFragmentArgs::class.java.classLoader
            val __imageUrl : String?
            if (bundle.containsKey("imageUrl")) {
                __imageUrl = bundle.getString("imageUrl")
                if (__imageUrl == null) {
                    throw IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue")
            }
            return ImageShowFragmentArgs(__imageUrl)
        }
    }
}

/*
 * Carries the single required videoPath string into and out of a navigation Bundle under the key
 * "videoPath", so a destination can rebuild its typed arguments from the bundle it receives.
 */
package com.meldaren.android.dev.ui.fragment.update

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoUpdateFragmentArgs(
    val videoPath:String
):NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("videoPath",this.videoPath)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoUpdateFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = VideoUpdateFragmentArgs::class.java.classLoader
            // A missing key and a present but null value are rejected separately, each with
            // IllegalArgumentException, so the returned videoPath is never null.
            if (bundle.containsKey("videoPath")) {
                val videoPath: String?
                videoPath = bundle.getString("videoPath")
                if (videoPath == null) {
                    throw IllegalArgumentException("Argument \"videoPath\" is marked as non-null but was passed a null value.")
                }
                return VideoUpdateFragmentArgs(videoPath)
            } else {
                throw IllegalArgumentException("Required argument \"videoPath\" is missing and does not have an android:defaultValue")
            }
        }
    }
}

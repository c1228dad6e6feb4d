/*
 * Carries the audio play screen's two required Long arguments, collectId and childId, and converts
 * them to and from a Bundle. toBundle and fromBundle must use the same key strings, or arguments
 * written by one would not be found by the other.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * 音频播放
 */
data class AudioPlayFragmentArgs(val collectId:Long,val childId:Long) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("collectId", this.collectId)
        result.putLong("childId", this.childId)
        return result
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AudioPlayFragmentArgs {
            // Assigns this class's loader to the bundle before any reads, so the bundle has it
            // when it unparcels its contents.
            bundle.classLoader = AudioPlayFragmentArgs::class.java.classLoader
            val __collectId : Long
            // The key is checked first because getLong returns 0 for a missing key, and 0 could
            // not be told apart from a real id of zero.
            if (bundle.containsKey("collectId")) {
                __collectId = bundle.getLong("collectId")
            } else {
                throw IllegalArgumentException("Required argument \"collectId\" is missing and does not have an android:defaultValue")
            }
            val __childId : Long
            if (bundle.containsKey("childId")) {
                __childId = bundle.getLong("childId")
            } else {
                throw IllegalArgumentException("Required argument \"childId\" is missing and does not have an android:defaultValue")
            }
            return AudioPlayFragmentArgs (__collectId , __childId )
        }
    }
}

/*
 * Maps a video playback speed to its speed icon resource.
 */
package com.meldaren.android.dev.util.app

import com.meldaren.android.R

/**
 * 倍速
 */
object SpeedUtils {

    /**
     * Matches 0.75, 1, 1.5, 2 and 3 by exact float equality; any other value, such as 1.25f, falls
     * back to the 1x icon.
     */
    fun getDrawable(speed: Float): Int {
        return when {
            speed == 1f -> {
                R.drawable.ic_video_speed_1x
            }
            speed == 0.75f -> {
                R.drawable.ic_video_speed_0_75x
            }
            speed == 1.5f -> {
                R.drawable.ic_video_speed_1_5x
            }
            speed == 2f -> {
                R.drawable.ic_video_speed_2x
            }
            speed == 3f -> {
                R.drawable.ic_video_speed_3x
            }
            else -> {
                R.drawable.ic_video_speed_1x
            }
        }
    }
}

/*
 * Adds a mutable local id, a collect flag and count, and a selection flag to the Ximalaya SDK's
 * Track.
 */
package com.meldaren.android.dev.data.model.bean

import com.ximalaya.ting.android.opensdk.model.track.Track

class AudioXmlyEntity(
    var localId: Int = 0,
    var isCollect: Boolean = false,
    var collectCount: Int = 0,
    var isSelected: Boolean = false
) : Track() {
}

/*
 * Callbacks for user actions on a short-video controller view.
 */
package com.meldaren.android.dev.ui.fragment.video.room

/**
 * 短视频管理item view 事件监听
 */
interface OnVideoControllerListener {
    fun onSpeedChange()
    fun onShare()
    fun onMore()
    fun onPlay()
    fun onLikeClick()
    fun onHeadClick()
}

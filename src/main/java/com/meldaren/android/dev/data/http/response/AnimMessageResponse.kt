package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * 首页滚动通知：这条通知和下次来取的时间
 */
data class AnimMessageResponse(
    @SerializedName("message")
    val message: MessageAnim = MessageAnim()
)

package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**动画
 */
data class MessageAnim(
    @SerializedName("h5_url") val h5Url: String = "",
    @SerializedName("img") val img: String = "",
    @SerializedName("message") val message: ArrayList<MessageX> = arrayListOf(),
    @SerializedName("next_request_time") val nextRequestTime: Int = 0,
    @SerializedName("time") val time: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("msg") val msg: String = "",
    @SerializedName("type") val type: Int = 0
)

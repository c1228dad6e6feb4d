package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**动画内message字段
 */
data class MessageX(
    @SerializedName("color") val color: String = "",
    @SerializedName("msg") val msg: String = ""
)

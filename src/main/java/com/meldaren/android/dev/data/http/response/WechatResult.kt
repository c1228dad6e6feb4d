package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * desc   : 微信返回体
 */
data class WechatResult(
    @SerializedName("wechat_id")
    val wechatId: String = "",
)

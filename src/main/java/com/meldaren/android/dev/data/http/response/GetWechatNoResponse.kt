/*
 * Wraps a single WechatResult that Gson reads from the "result" key.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class GetWechatNoResponse(
    @SerializedName("result")
    val result: WechatResult
)

/*
 * Gson model that wraps a TreeTopInfo under the JSON key "result".
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class TreeTopInfoResponse(
    @SerializedName("result")
    val result: TreeTopInfo = TreeTopInfo()
)

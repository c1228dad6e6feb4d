/*
 * Wraps a single Result object found under the JSON key "result".
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class MyMBInfoResponse(
    @SerializedName("result")
    val result: Result = Result()
)

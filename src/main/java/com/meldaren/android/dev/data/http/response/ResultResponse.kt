/*
 * Generic wrapper that reads a payload of type T under the key result.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class ResultResponse<T>(
    @SerializedName("result")
    val result: T
)

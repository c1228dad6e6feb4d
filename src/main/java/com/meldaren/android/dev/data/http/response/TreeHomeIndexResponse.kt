/*
 * Wraps the "result" object as a TreeHomeResult and falls back to an all-default instance.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class TreeHomeIndexResponse(
    @SerializedName("result") val result: TreeHomeResult = TreeHomeResult()
)

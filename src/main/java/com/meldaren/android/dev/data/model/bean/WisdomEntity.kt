/*
 * Pairs a WisdomInfo payload with a success flag; both keep their defaults when the JSON omits
 * them.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

data class WisdomEntity(
    @SerializedName("info")
    val info: WisdomInfo = WisdomInfo(),
    @SerializedName("success")
    val success: Boolean = false
)

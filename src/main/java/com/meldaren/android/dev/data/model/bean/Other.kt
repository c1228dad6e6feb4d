/*
 * Holds a jump target that Gson maps from snake_case JSON keys.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

data class Other(
    @SerializedName("jump_data")
    val jumpData: String = "",
    @SerializedName("jump_type")
    val jumpType: Int? = 0
)

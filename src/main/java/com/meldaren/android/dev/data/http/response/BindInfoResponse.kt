package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * 按卡号查到的开户行；查不到时 name 为 null
 */
data class BindInfoResponse(
    @SerializedName("name")
    var name: String? = null
)

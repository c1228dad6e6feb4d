/*
 * Holds one phone user record that Gson maps from JSON keys; every field is mutable and defaults
 * to empty or zero.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

data class PhoneUserEntity(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("phone")
    var phone: String = "",
    @SerializedName("zimu")
    var zimu: String = "",
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("user_id")
    var userId: Int = 0,
    @SerializedName("id")
    var id: Int = 0,
)

/*
 * Holds a student's data read by Gson; only the properties with SerializedName map to snake_case
 * keys.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * userId, avatar, createdAt and nickname have no annotation, so Gson matches them by property name
 * unless a naming policy is set.
 */
data class StudentEntity(
    val userId: Int= 0,
    val avatar: String= "",
    val createdAt: String = "",
    @SerializedName("is_verified")
    val isVerified: Boolean = false,
    val nickname: String = "",
    @SerializedName("activity")
    val activity: Int = 0,
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("user_img")
    val userImg: String = "",
    @SerializedName("user_name")
    val userName: String= ""
)

package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 登录结果：用户信息和之后请求要带的 token
 */
data class LoginEntity(
    @SerializedName("user")
    val user: UserInfoEntity = UserInfoEntity(),
    @SerializedName("token")
    val token: String = ""
)

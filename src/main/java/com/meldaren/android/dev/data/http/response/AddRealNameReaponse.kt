package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * 实名认证提交结果：是否赠送了激励
 */
data class AddRealNameReaponse(
    @SerializedName("is_give_encourage")
    val isGiveEncourage: Boolean = false
)

package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * 绑定支付宝/银行卡的结果：绑定后的账号
 */
data class BindAccountResponse(
    @SerializedName("account_number")
    val accountNumber: String = ""
)

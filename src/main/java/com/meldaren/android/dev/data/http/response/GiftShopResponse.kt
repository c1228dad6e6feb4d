/*
 * Combines account information with the shop's gift list, read by Gson from "account_info" and
 * "gift_list"; both default to an empty entity or list.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.AccountEntity
import com.meldaren.android.dev.data.model.bean.GiftShopEntity

data class GiftShopResponse(
    // 账户信息
    @SerializedName("account_info")
    val accountInfo: AccountEntity = AccountEntity(),
    @SerializedName("gift_list")
    val giftList: List<GiftShopEntity> = emptyList()
)

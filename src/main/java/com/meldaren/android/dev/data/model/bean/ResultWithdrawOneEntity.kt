/*
 * Holds one withdrawal response that Gson fills from JSON, mapping each snake_case key to a
 * property through @SerializedName. It carries current and next money and mbi values, the amounts
 * already used, several display texts, and the Alipay-binding and teacher status flags. The class
 * is read-only after parsing, and no field depends on another.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can then
 * build the object and keep the defaults for keys the JSON leaves out: an empty string for text
 * and amounts, and false for flags. Amounts arrive as strings, so any arithmetic must parse them
 * first.
 */
data class ResultWithdrawOneEntity(
        @SerializedName("current_gift_price_info")
        val currentGiftPriceInfo: String = "",
        @SerializedName("current_mbi_value")
        val currentMbiValue: String = "",
        @SerializedName("current_money_value")
        val currentMoneyValue: String = "",
        @SerializedName("fee_used_info")
        val feeUsedInfo: String = "",
        @SerializedName("gift_used")
        val giftUsed: String = "",
        @SerializedName("gift_used_info")
        val giftUsedInfo: String = "",
        //是否绑定支付宝
        @SerializedName("is_bind_alipay")
        val isBindAlipay: Boolean = false,
        @SerializedName("is_teacher")
        val isTeacher: Boolean = false,
        @SerializedName("mbi_used")
        val mbiUsed: String = "",
        @SerializedName("mbi_used_info")
        val mbiUsedInfo: String = "",
        @SerializedName("next_alipay_value")
        val nextAlipayValue: String = "",
        @SerializedName("next_mbi_value")
        val nextMbiValue: String = "",
        @SerializedName("next_money_value")
        val nextMoneyValue: String = "",
        @SerializedName("price_used")
        val priceUsed: String = "",
        @SerializedName("teacher_info")
        val teacherInfo: String = "",
        @SerializedName("teacher_is_expire")
        val teacherIsExpire: Boolean = false,
        @SerializedName("withdraw_money_account_info")
        val withdrawMoneyAccountInfo: String = "",
        @SerializedName("withdraw_price")
        val withdrawPrice: String = "",
        @SerializedName("withdraw_price_info")
        val withdrawPriceInfo: String = ""
)

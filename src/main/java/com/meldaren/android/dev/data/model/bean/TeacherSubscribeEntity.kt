/*
 * One subscription plan from the API, plus a check flag that starts false and is set by the page
 * when the user picks a plan.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 导师会员套餐（月卡/年卡）。check 是页面上的选中状态，不来自接口。
 */
data class TeacherSubscribeEntity(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("original_price")
    val originalPrice: Double = 0.0,
    @SerializedName("end_at")
    val endAt: String = "",
    var check: Boolean = false
) {
    /**
     * Bean-style getter over check, for callers that read it as isCheck().
     */
    fun isCheck(): Boolean = check
}

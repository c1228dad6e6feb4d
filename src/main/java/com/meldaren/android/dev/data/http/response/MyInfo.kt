/*
 * Holds one user's profile and team figures as read from JSON by Gson, with each property bound to
 * a snake_case key. totalShareFee is kept as text, and its default is "0" rather than a number.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class MyInfo(
  @SerializedName("activity") val activity: Long = 0L,
  @SerializedName("have_grade") val haveGrade: Int = 0,
  @SerializedName("img") val img: String = "",
  @SerializedName("level_id") val levelId: Int = 0,
  @SerializedName("name") val name: String = "",
  @SerializedName("rate") val rate: Double = 0.0,
  @SerializedName("student_count") val studentCount: Int = 0,
  @SerializedName("user_id") val userId: Int = 0,
  @SerializedName("total_share_fee") val totalShareFee: String = "0",
  @SerializedName("rule_h5_url") val ruleH5Url: String = "",
)

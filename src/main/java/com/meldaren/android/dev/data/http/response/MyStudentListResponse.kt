/*
 * Carries student totals and an exp value; students has no SerializedName, so Gson binds it by
 * property name.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class MyStudentListResponse(
    @SerializedName("exp")
    val exp: Long = 0L,
    @SerializedName("student_total")
    val studentTotal: Int = 0,
    @SerializedName("student_verified_total")
    val studentVerifiedTotal: Int = 0,
    val students: StudentlistResponse
)

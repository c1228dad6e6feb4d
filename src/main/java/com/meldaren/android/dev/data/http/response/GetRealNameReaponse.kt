/*
 * Carries one flag, read by Gson from "is_give_encourage", false by default.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class GetRealNameReaponse(
    @SerializedName("is_give_encourage")
    val isGiveEncourage: Boolean = false
)

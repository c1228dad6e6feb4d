/*
 * Pairs level information with a list of gift entities, both read by Gson; each field has an empty
 * default.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.GiftEntity

data class GiftListResponse(
    @SerializedName("levelInfo")
    val levelInfo: LevelInfo = LevelInfo(),
    @SerializedName("list")
    val list: List<GiftEntity> = emptyList()
)

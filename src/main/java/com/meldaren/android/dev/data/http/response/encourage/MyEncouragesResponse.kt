/*
 * Gson fills meta and rows of an encourage list body; a missing field falls back to a new
 * MetaEntity or an empty list.
 */
package com.meldaren.android.dev.data.http.response.encourage

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.EncourageEntity
import com.meldaren.android.dev.data.model.bean.MetaEntity

data class MyEncouragesResponse(
    @SerializedName("meta")
    val meta: MetaEntity = MetaEntity(),
    @SerializedName("rows")
    val rows: List<EncourageEntity> = listOf()
)

package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.MetaEntity

/**携带meta的列表数据
 */
data class ListResponse<T>(
    @SerializedName("meta") val meta: MetaEntity = MetaEntity(),
    @SerializedName("rows") val rows: List<T> = listOf()
)

package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * 今天收获的树，依次弹窗显示
 */
data class TreeHarvestResponse(
    @SerializedName("result")
    val result: ArrayList<HarvestTreeEntity> = arrayListOf()
)

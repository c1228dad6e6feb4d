package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.TreeCompleteDialogEntity
import com.meldaren.android.dev.data.model.bean.TreeDealDialogEntity

/**
 * 种植果树／收获果树 和 果树成长，服务器返回实体类
 */
data class HarvestTreeEntity(
    // 封印中
    @SerializedName("close_array")
    val closeArray: TreeDealDialogEntity? = TreeDealDialogEntity(),
    // 收获果树类型
    @SerializedName("close_type")
    val closeType: Int = -1,
    // 果树成熟
    @SerializedName("complete_array")
    val completeArray: TreeCompleteDialogEntity? = TreeCompleteDialogEntity(),
    // 今日是否成功
    @SerializedName("today_success")
    val todaySuccess: Boolean = false
)

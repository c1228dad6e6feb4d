package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.TreeDealDialogEntity

/**
 * 买树之后弹窗要显示的内容
 */
data class BuyTreeResultDialogResponse(
    @SerializedName("result")
    val result: TreeDealDialogEntity? = null
)

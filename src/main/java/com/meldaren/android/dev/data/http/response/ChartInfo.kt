package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

/**
 * 资产页折线图：x 是横轴文字，y 是对应的数值（按接口原样保存为文字）
 */
data class ChartInfo(
    @SerializedName("x")
    val x: ArrayList<String> = arrayListOf(),
    @SerializedName("y")
    val y: List<String> = listOf(),
    @SerializedName("chart_name")
    val chartName: String = "",
    @SerializedName("y_name")
    val yName: String = ""
)

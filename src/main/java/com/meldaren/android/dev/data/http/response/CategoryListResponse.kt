package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.HomeCategoryEntity

/**
 * 课程分类（一级，或给定 pid 的二级）
 */
data class CategoryListResponse(
    @SerializedName("category")
    val category: ArrayList<HomeCategoryEntity> = arrayListOf()
)

package com.meldaren.android.dev.data.model.bean

/**
 * @description 点击去向数据实体
 */
data class MineClickEntity(
    val type: Int = 0,
    val name: String,
    val resourceId: Int = 0,
)

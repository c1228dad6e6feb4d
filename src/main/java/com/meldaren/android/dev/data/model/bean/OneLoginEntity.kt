package com.meldaren.android.dev.data.model.bean

/**
 * @description 一键登录数据实体类
 */
data class OneLoginEntity(
    var isSuccess: Boolean,
    var token: String
)

package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 今日学习分钟任务的进度
 */
data class TaskMinuteEntity(
    @SerializedName("result")
    val result: Result = Result()
)

package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

//音频分享页面返回的音频信息
data class AudioShareEntity(
        @SerializedName("collect_count")
        val collectCount: Int = 0,
        @SerializedName("courses_id")
        val coursesId: Int = 0,
        @SerializedName("courses_title")
        val coursesTitle: String = "",
        @SerializedName("cover_url")
        val coverUrl: String = "",
        @SerializedName("play_count")
        val playCount: Int = 0,
        @SerializedName("teacher")
        val teacher: TeacherEntity = TeacherEntity()
)

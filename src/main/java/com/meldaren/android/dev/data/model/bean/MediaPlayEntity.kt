package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 播放实体类
 * *
 * @property coursesIntro String
 * @property coursesTitle String
 * @property coverUrlLarge String
 * @property coverUrlMiddle String
 * @property coverUrlSmall String
 * @property duration Int
 * @property isBuy Boolean
 * @property isPaid Boolean
 * @property price Double
 * @property id Long
 * @property playCount Int
 * @property playSize Int
 * @property playUrl String
 */
data class MediaPlayEntity(
		@SerializedName("courses_intro")
		val coursesIntro: String = "",
		@SerializedName("courses_title")
		val coursesTitle: String = "",
		@SerializedName("cover_url_large")
		val coverUrlLarge: String = "",
		@SerializedName("cover_url_middle")
		val coverUrlMiddle: String = "",
		@SerializedName("cover_url_small")
		val coverUrlSmall: String = "",
		@SerializedName("duration")
		val duration: Int = 0, // 视频时长
		@SerializedName("is_buy")
		val isBuy: Boolean = false,
		@SerializedName("is_paid")
		val isPaid: Boolean = false,
		@SerializedName("price")
		val price: Double = 0.0,
		@SerializedName("id")
		val id: Long = 0L,
		@SerializedName("play_count")
		val playCount: Int = 0,
		@SerializedName("play_size")
		val playSize: Int = 0,
		@SerializedName("play_url")
		val playUrl: String,
		@SerializedName("is_collect")
		val isCollect: Boolean,
		@SerializedName("collect_count")
		val collectCount: Int = 0
)

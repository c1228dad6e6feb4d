package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 分享实体类
 * *
 * @property coursesId Int
 * @property url String
 * @property title String
 * @property image String
 * @property desc String
 */
data class MediaShareEntity(
		@SerializedName("courses_id")
		val coursesId: Int = 0,
		@SerializedName("desc")
		val desc: String = "",
		@SerializedName("image")
		val image: String = "",
		@SerializedName("title")
		val title: String = "",
		@SerializedName("url")
		val url: String = ""
)

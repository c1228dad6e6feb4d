package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 消息实体类
 * *
 * @property notification String
 * @property other Other?
 */
data class MessageEntity(
		@SerializedName("notification")
		val notification: String = "",
		@SerializedName("other")
		val other: Other? = Other()
)

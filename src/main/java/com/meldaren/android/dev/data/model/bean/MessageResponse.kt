package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 消息响应类
 * *
 */
data class MessageResponse(
		@SerializedName("id")
		val id: String = "", // 通知ID
		@SerializedName("data")
		val entity: MessageEntity,
		@SerializedName("read_at")
		val readAt: String,
		@SerializedName("created_at")
		val createdAt: String
)

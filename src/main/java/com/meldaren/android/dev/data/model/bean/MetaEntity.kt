package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * *
 * @property pagination Pagination
 */
data class MetaEntity(
		@SerializedName("pagination")
		val pagination: Pagination = Pagination()
)

/*
 * Holds one media record that Gson fills from JSON, where each SerializedName gives the snake_case
 * key for its property. A single decode also fills the nested ListResponse of MediaPlayEntity
 * items under courses and the TeacherEntity under teacher. The record carries album fields, course
 * fields and four cover URL variants side by side.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.http.response.ListResponse

/**
 * Every property except courses has a default, so Kotlin code building an instance must pass
 * courses and can name only the others it needs. As a data class, its equals, hashCode and copy
 * cover every property.
 */
data class MediaEntity (
	@SerializedName("album_intro") val albumIntro: String = "",
	@SerializedName("album_id") val albumId: Long = 0,
	@SerializedName("album_title") val albumTitle: String = "",
	@SerializedName("title") val title: String = "",
	@SerializedName("category_id") val categoryId: Int = 0,
	@SerializedName("collect_count") val collectCount: Int = 0,
	@SerializedName("courses") val courses: ListResponse<MediaPlayEntity>,
	@SerializedName("course_id") val courseId: Long = 0,
	@SerializedName("courses_albums_type") val coursesAlbumsType: Int = 0,
	@SerializedName("cover_url") val coverUrl: String = "",
	@SerializedName("cover_url_large") val coverUrlLarge: String = "",
	@SerializedName("cover_url_middle") val coverUrlMiddle: String = "",
	@SerializedName("cover_url_small") val coverUrlSmall: String = "",
	@SerializedName("created_at") val createdAt: String = "",
	@SerializedName("play_url") val playUrl: String = "",
	@SerializedName("id") val id: Long = 0,
	@SerializedName("include_track_count") val includeTrackCount: Int = 0,
	@SerializedName("is_paid") val isPaid: Boolean = false,
	@SerializedName("platform") val platform: Int = 0,
	@SerializedName("duration") val duration: Long = 0,
	@SerializedName("play_count") val playCount: Int = 0,
	@SerializedName("is_audio") val isAudio: Boolean = false,
	@SerializedName("teacher") val teacher: TeacherEntity = TeacherEntity(),
	@SerializedName("xmly_album_id") val xmlyAlbumId: Int = 0,
	@SerializedName("is_collect") val isCollect: Boolean = false
)

/*
 * Describes one album, filled by Gson from snake_case JSON keys, and also usable as the SDK's
 * track list of AudioXmlyEntity items through its CommonTrackList supertype. Equality and hashing
 * are written out by hand over the constructor properties only, so anything held by the inherited
 * list plays no part in them. The two methods read the same thirteen properties, which keeps equal
 * albums hashing alike.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList

/**
 * currentSound, teacher and playCount have no SerializedName, so Gson matches them by their own
 * field names; every property has a default, so a missing key leaves the default in place.
 */
data class AblumEntity(@SerializedName("id")
                       var id: Long = 0,
                       @SerializedName("album_id")
                       var albumId: Int = 0,
                       @SerializedName("album_title")
                       var albumTitle: String? = "",
                       @SerializedName("category_id")
                       var categoryId: Int = 0,
                       @SerializedName("album_intro")
                       var albumIntro: String? = "",
                       @SerializedName("cover_url_small")
                       var coverUrlSmall: String? = "",
                       @SerializedName("cover_url_middle")
                       var coverUrlMiddle: String? = "",
                       @SerializedName("cover_url_large")
                       var coverUrlLarge: String? = "",
                       @SerializedName("current_page")
                       var currentPage: Int = 0,
                       @SerializedName("can_download")
                       var isCanDownload: Boolean = false,
                       var currentSound: AudioXmlyEntity? = null,
                       var teacher:TeacherEntity = TeacherEntity(),
                       var playCount: Int = 0) :
    CommonTrackList<AudioXmlyEntity>() {
  
  /**
   * Two albums with identical properties are equal even if their inherited track lists differ;
   * currentSound and teacher are compared with their own equals.
   */
  override fun equals(other: Any?): Boolean = when {
    (this === other) -> true
    (other is AblumEntity) -> (this.id == other.id)
        && (this.albumId == other.albumId)
        && (this.albumTitle == other.albumTitle)
        && (this.categoryId == other.categoryId)
        && (this.albumIntro == other.albumIntro)
        && (this.coverUrlSmall == other.coverUrlSmall)
        && (this.coverUrlMiddle == other.coverUrlMiddle)
        && (this.coverUrlLarge == other.coverUrlLarge)
        && (this.currentPage == other.currentPage)
        && (this.isCanDownload == other.isCanDownload)
        && (this.currentSound == other.currentSound)
        && (this.teacher == other.teacher)
        && (this.playCount == other.playCount)
    else -> false
  }
  
  /**
   * Folds each property in with the 31 multiplier; Int fields are added as their own value, and
   * the Long id hash mixes its high and low 32 bits.
   */
  override fun hashCode(): Int {
    var result = this.id.hashCode()
    result = 31 * result + this.albumId
    result = 31 * result + (this.albumTitle?.hashCode() ?: 0)
    result = 31 * result + this.categoryId
    result = 31 * result + (this.albumIntro?.hashCode() ?: 0)
    result = 31 * result + (this.coverUrlSmall?.hashCode() ?: 0)
    result = 31 * result + (this.coverUrlMiddle?.hashCode() ?: 0)
    result = 31 * result + (this.coverUrlLarge?.hashCode() ?: 0)
    result = 31 * result + this.currentPage
    // The Boolean adds 1 when true and 0 when false, so for example only this flag differing
    // changes the sum by exactly 1.
    result = 31 * result + (if (this.isCanDownload) 1 else 0)
    result = 31 * result + (this.currentSound?.hashCode() ?: 0)
    result = 31 * result + this.teacher.hashCode()
    result = 31 * result + this.playCount
    return result
  }
  

}

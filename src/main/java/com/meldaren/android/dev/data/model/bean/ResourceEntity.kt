/*
 * Holds one album or course record decoded from JSON through Gson, with each property mapped to a
 * snake_case key and given a default value. It can also travel between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed order, and the Parcel constructor reads
 * them back in that same order. The nested teacher is written inline through its own writeToParcel
 * and restored through TeacherEntity.CREATOR.
 */
package com.meldaren.android.dev.data.model.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResourceEntity(
        @SerializedName("id") val id: Long = 0,
        @SerializedName("album_intro") val albumIntro: String = "",
        @SerializedName("album_title") val albumTitle: String = "",
        @SerializedName("category_id") val categoryId: Int = 0,
        @SerializedName("collect_count") val collectCount: Int = 0,
        @SerializedName("courses_albums_type") val coursesAlbumsType: Int = 0,
        @SerializedName("cover_url") val coverUrl: String = "",
        @SerializedName("cover_url_large") val coverUrlLarge: String = "",
        @SerializedName("cover_url_middle") val coverUrlMiddle: String = "",
        @SerializedName("cover_url_small") val coverUrlSmall: String = "",
        @SerializedName("created_at") val createdAt: String = "",
        @SerializedName("include_track_count") val includeTrackCount: Int = 0,
        @SerializedName("is_paid") val isPaid: Boolean = false,
        @SerializedName("platform") val platform: Int = 0,
        @SerializedName("play_count") val playCount: String = "",
        @SerializedName("teacher_name") val teacherName: String = "",
        @SerializedName("teacher") val teacher: TeacherEntity = TeacherEntity(),
        @SerializedName("xmly_album_id") val xmlyAlbumId: Int = 0
) : Parcelable {
    /**
     * Android calls this factory when it unparcels the class: createFromParcel delegates to the
     * Parcel constructor, and newArray returns an all-null array of the requested size.
     */
    class Creator : Parcelable.Creator<ResourceEntity> {
        override fun createFromParcel(source: Parcel): ResourceEntity = ResourceEntity(source)
        override fun newArray(size: Int): Array<ResourceEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceEntity> = Creator()
    }

    /**
     * This reads the values in exactly the order that writeToParcel writes them. Reordering either
     * side would shift every later value. A null string read from the parcel throws because of the
     * !! operator.
     */
    constructor(source: Parcel) : this(
            source.readLong(),
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readInt() != 0,
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            TeacherEntity.CREATOR.createFromParcel(source),
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(albumIntro)
            writeString(albumTitle)
            writeInt(categoryId)
            writeInt(collectCount)
            writeInt(coursesAlbumsType)
            writeString(coverUrl)
            writeString(coverUrlLarge)
            writeString(coverUrlMiddle)
            writeString(coverUrlSmall)
            writeString(createdAt)
            writeInt(includeTrackCount)
            // The Boolean travels as an int: true becomes 1, and on the reading side any nonzero
            // value becomes true.
            writeInt((if (isPaid) 1 else 0))
            writeInt(platform)
            writeString(playCount)
            writeString(teacherName)
            // The teacher is written inline with flags 0, and TeacherEntity.CREATOR reads it back
            // from the same position.
            teacher.writeToParcel(this, 0)
            writeInt(xmlyAlbumId)
        }
    }
}

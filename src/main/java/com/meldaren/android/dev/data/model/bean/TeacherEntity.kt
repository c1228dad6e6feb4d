/*
 * Describes a course's teacher, filled by Gson and sent between screens as a Parcelable whose
 * three strings are written and read back in one fixed order.
 */
package com.meldaren.android.dev.data.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 课程的讲师
 */
data class TeacherEntity(
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("description")
    val description: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match the read order in Creator: nickname, avatar, description.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nickname)
        dest.writeString(avatar)
        dest.writeString(description)
    }

    class Creator : Parcelable.Creator<TeacherEntity> {
        /**
         * Each readString pairs, in order, with a write in writeToParcel; a null read from the
         * parcel becomes "" to fit the non-null constructor parameters.
         */
        override fun createFromParcel(source: Parcel): TeacherEntity = TeacherEntity(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: ""
        )

        /**
         * The platform uses this to size arrays of parcelled teachers; every slot starts as null.
         */
        override fun newArray(size: Int): Array<TeacherEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeacherEntity> = Creator()
    }
}

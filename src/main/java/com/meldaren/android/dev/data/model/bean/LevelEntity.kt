/*
 * Holds a user's level and experience value, decoded from JSON by Gson and passed between screens
 * as a Parcelable through a hand-written Creator.
 */
package com.meldaren.android.dev.data.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 用户等级：等级数字和经验值
 */
data class LevelEntity(
    @SerializedName("level")
    var level: Int = 0,
    @SerializedName("exp")
    var exp: String = ""
) : Parcelable {

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Write order must match the read order in Creator: level, exp.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        parcel.writeString(exp)
    }

    class Creator : Parcelable.Creator<LevelEntity> {
        /**
         * A null string read back becomes "", so exp stays non-null.
         */
        override fun createFromParcel(source: Parcel): LevelEntity =
            LevelEntity(source.readInt(), source.readString() ?: "")

        override fun newArray(size: Int): Array<LevelEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LevelEntity> = Creator()
    }
}

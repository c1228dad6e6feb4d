/*
 * SearchResponse carries one search entry's id, link, name, order and visible flag, and can travel
 * through an Android Parcel. writeToParcel and Creator.createFromParcel must handle the same five
 * fields in the same order. CREATOR is the static field Android looks up to rebuild instances.
 */
package com.meldaren.android.dev.data.http.response

import android.os.Parcel
import android.os.Parcelable

data class SearchResponse(
    var id: Int,
    var link: String,
    var name: String,
    var order: Int,
    var visible: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Two ints, two strings, two ints are written in declaration order; any reorder here must be
     * mirrored in createFromParcel or fields shift.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(link)
        dest.writeString(name)
        dest.writeInt(order)
        dest.writeInt(visible)
    }

    class Creator : Parcelable.Creator<SearchResponse> {

        /**
         * Both strings are asserted non-null, so a parcel holding a null string throws here.
         */
        override fun createFromParcel(source: Parcel) = SearchResponse(
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readInt()
        )

        override fun newArray(size: Int): Array<SearchResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResponse> = SearchResponse.Creator()
    }
}

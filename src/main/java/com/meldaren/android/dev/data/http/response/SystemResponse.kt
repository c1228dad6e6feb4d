/*
 * SystemResponse is a category node with child classifications plus scalar fields, parcelable for
 * Android transfer. The children list is written as a count followed by each child's own parcel
 * data, then the scalars. The Boolean has no direct Parcel write here, so it travels as an int.
 * createFromParcel reads in exactly the write order.
 */
package com.meldaren.android.dev.data.http.response

import android.os.Parcel
import android.os.Parcelable

data class SystemResponse(
    var children: ArrayList<ClassifyResponse>,
    var courseId: Int,
    var id: Int,
    var name: String,
    var order: Int,
    var parentChapterId: Int,
    var userControlSetTop: Boolean,
    var visible: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // The count prefix tells the reader how many child records precede the scalar fields.
        dest.writeInt(children.size)

        for (e in children) {
            e.writeToParcel(dest, 0)
        }

        dest.writeInt(courseId)
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(order)
        dest.writeInt(parentChapterId)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        dest.writeInt(if (userControlSetTop) 1 else 0)
        dest.writeInt(visible)
    }

    class Creator : Parcelable.Creator<SystemResponse> {

        override fun createFromParcel(source: Parcel): SystemResponse {

            // Example: a count of 3 reads three ClassifyResponse records, then courseId onward; a
            // count of 0 skips the loop and yields an empty list.
            var num = source.readInt()
            val temp = ArrayList<ClassifyResponse>(num)

            while (num != 0) {
                val category = ClassifyResponse.CREATOR.createFromParcel(source)
                temp.add(category)
                num--
            }

            // Arguments follow constructor order, which matches the write order from courseId to
            // visible.
            return SystemResponse(
                temp,
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readInt()
            )

        }

        override fun newArray(size: Int): Array<SystemResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemResponse> = SystemResponse.Creator()
    }
}

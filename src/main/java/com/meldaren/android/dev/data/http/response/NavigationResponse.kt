/*
 * Carries a category's id, name and articles, and flattens them into an Android Parcel.
 * writeToParcel stores the article count, then each article, then cid and name. Creator must read
 * them back in that same order, and CREATOR exposes it to the platform.
 */
package com.meldaren.android.dev.data.http.response

import android.os.Parcel
import android.os.Parcelable

data class NavigationResponse (
    var articles: ArrayList<AriticleResponse>,
    var cid: Int,
    var name: String
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Articles are written as a count followed by each entry
        parcel.writeInt(articles.size)
        for ( result in articles){
            result.writeToParcel(parcel , 0 )
        }
        parcel.writeInt(cid)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NavigationResponse> {
        override fun createFromParcel(parcel: Parcel): NavigationResponse {
            var articleslength = parcel.readInt()
            val articlesBeanResult = ArrayList<AriticleResponse>(articleslength)
            // Reads back exactly the stored count of articles; a count of 0 leaves the list empty.
            while (articleslength!=0){
                articlesBeanResult.add(AriticleResponse.CREATOR.createFromParcel(parcel))
                articleslength--
            }
            // cid and name are read only after every article, matching the write order.
            return NavigationResponse(articlesBeanResult, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NavigationResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationResponse> = Creator()
    }
}

/*
 * ShareResponse bundles coin info with a paged list of shared articles for Parcel transfer. Coin
 * info is written inline through its own Parcelable code, followed by the article page as one
 * Serializable.
 */
package com.meldaren.android.dev.data.http.response

import android.os.Parcel
import android.os.Parcelable

data class ShareResponse(

    var coinInfo: CoinInfoResponse,
    var shareArticles: ApiPagerResponse<ArrayList<AriticleResponse>>

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Written inline rather than via writeParcelable, so it must be read back first with
        // CoinInfoResponse.CREATOR.
        coinInfo.writeToParcel(dest, 0)
        dest.writeSerializable(shareArticles)
    }

    class Creator : Parcelable.Creator<ShareResponse> {

        /**
         * Reads in write order; the cast to the generic page type is unchecked at runtime.
         */
        override fun createFromParcel(source: Parcel) = ShareResponse(

            CoinInfoResponse.CREATOR.createFromParcel(source),

            source.readSerializable() as ApiPagerResponse<ArrayList<AriticleResponse>>
        )

        override fun newArray(size: Int): Array<ShareResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareResponse> = ShareResponse.Creator()
    }
}
